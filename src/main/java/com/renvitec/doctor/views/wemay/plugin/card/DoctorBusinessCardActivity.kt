/*
 * Shows the doctor cards of one office, lets the doctor pick one and sends it into the chat.
 * onCreate sets up the views, then creates ConversationPresenters and asks it for the office's
 * cards; showCards fills the list and clears the choice. Tapping a row stores its position in
 * selected and redraws every row, so only that row shows the flag. Confirm needs a choice, and
 * passes the card with the office name, weimaihao and order number to putBusinessCard.
 * onSaveSuccess then closes the page with RESULT_OK.
 */
package com.renvitec.doctor.views.wemay.plugin.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityDoctorBusinessCardBinding
import com.renvitec.doctor.binding.ItemDoctorBusinessCardBinding
import com.renvitec.doctor.models.entity.DoctorBusinessCardInfo
import com.renvitec.doctor.presenters.wemay.conversation.ConversationPresenters
import com.renvitec.frame.toast.ToastHelper

/**
 * 发送名片 (2): the doctors of one office; the chosen card is sent to the chat's target
 * (ConversationPresenters.putBusinessCard), and the page closes once the card message is sent.
 */
class DoctorBusinessCardActivity : BaseActivity() {
    private lateinit var binding: ActivityDoctorBusinessCardBinding
    private lateinit var presenter: ConversationPresenters
    private val cards = ArrayList<DoctorBusinessCardInfo.DoctorCardsBean>()
    /**
     * The position of the chosen card in cards; -1 means no card is chosen.
     */
    private var selected = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoctorBusinessCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textTitle.text = intent.getStringExtra(EXTRA_OFFICE_NAME)
        binding.imageBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = CardAdapter()
        binding.buttonConfirm.setOnClickListener {
            // With no card chosen, only the toast is shown and nothing is sent.
            if (selected < 0) {
                ToastHelper.showDefault("请选择名片")
                return@setOnClickListener
            }
            // Missing extras are sent as empty strings.
            presenter.putBusinessCard(cards[selected], intent.getStringExtra(EXTRA_OFFICE_NAME).orEmpty(),
                intent.getStringExtra(EXTRA_WEIMAIHAO).orEmpty(), intent.getStringExtra(EXTRA_ORDER_NUMBER).orEmpty())
        }
        // Created after the click listener is set, which is enough because clicks only run after
        // onCreate returns.
        presenter = ConversationPresenters(this)
        presenter.getDoctorBusinessCard(intent.getStringExtra(EXTRA_OFFICE_ID).orEmpty())
    }

    fun showCards(info: DoctorBusinessCardInfo?) {
        cards.clear()
        info?.doctorCards?.let { cards.addAll(it) }
        // The old position would point at a different card in the new list, so the choice is
        // dropped.
        selected = -1
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun onSaveSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    private inner class CardAdapter : RecyclerView.Adapter<CardHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(ItemDoctorBusinessCardBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val card = cards[position]
            holder.binding.textViewName.text = card.doctorName
            holder.binding.textViewTitle.text = card.title
            holder.binding.textViewHospital.text = card.orgName
            Glide.with(holder.binding.imageView).load(card.photo).into(holder.binding.imageView)
            // An INVISIBLE view still takes its space in the layout, so showing the flag does not
            // move the row's content.
            holder.binding.viewFlag.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                // bindingAdapterPosition gives the row's position at tap time, which stays correct
                // even if the list changed after this bind.
                selected = holder.bindingAdapterPosition
                // A full redraw hides the flag on the row chosen before and shows it on the new
                // one.
                notifyDataSetChanged()
            }
        }
    }

    private class CardHolder(val binding: ItemDoctorBusinessCardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val EXTRA_OFFICE_ID = "office_id"
        private const val EXTRA_OFFICE_NAME = "office_name"
        /**
         * The same keys as DepartmentBusinessCardActivity, so the values it passes on are read
         * back here.
         */
        private const val EXTRA_WEIMAIHAO = DepartmentBusinessCardActivity.EXTRA_WEIMAIHAO
        private const val EXTRA_ORDER_NUMBER = DepartmentBusinessCardActivity.EXTRA_ORDER_NUMBER

        @JvmStatic
        fun start(context: Context, officeId: String?, officeName: String?, weimaihao: String?, orderNumber: String?) {
            context.startActivity(Intent(context, DoctorBusinessCardActivity::class.java)
                .putExtra(EXTRA_OFFICE_ID, officeId).putExtra(EXTRA_OFFICE_NAME, officeName)
                .putExtra(EXTRA_WEIMAIHAO, weimaihao).putExtra(EXTRA_ORDER_NUMBER, orderNumber))
        }
    }
}
