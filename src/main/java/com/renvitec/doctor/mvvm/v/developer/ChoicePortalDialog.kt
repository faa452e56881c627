package com.renvitec.doctor.mvvm.v.developer

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.RecyclerAdapter
import com.renvitec.doctor.mvvm.model.PortalData
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.utils.getString

class ChoicePortalDialog(context: Context) : BottomSheetDialog(context) {
    private var adapter: MyAdapter? = null

    fun showPortals() {
        val portals = ArrayList<Any>()
        portals.add(PortalData("1721815201352843266", "默认", false))
        portals.add(PortalData("1737139644686016515", "正式 掌上诊室-青山医师", false))
        portals.add(PortalData("1733844766728413188", "正式 白石护理版", false))
        portals.add(PortalData("1744316108452159489", "正式 乐诊", false))
        portals.add(PortalData("1733844767240118277", "正式/预发-云端问诊", false))
        portals.add(PortalData("1757973322782027781", "正式 北溪医馆", false))
        portals.add(PortalData("1747232566098288642", "正式 示范系统", false))
        portals.add(PortalData("1733844767332392961", "正式 示例康养", false))
        portals.add(PortalData("1733844767089123330", "正式 远山控股", false))
        portals.add(PortalData("1723694027951480836", "T1 青山", false))
        portals.add(PortalData("1723694017453137921", "T1 白石", false))
        portals.add(PortalData("1721384528716591106", "T4 旧的", false))
        portals.add(PortalData("1721384448806711300", "T4 南湖白石", false))
        portals.add(PortalData("1731702961370853380", "集成 白石", false))
        portals.add(PortalData("1731702962859831297", "集成 青山", false))
        portals.add(PortalData("1731702963291844612", "集成 示例康养", false))
        portals.add(PortalData("1759120876680404997", "集成 北溪医馆", false))
        portals.add(PortalData("1731702963291844612", "测试 示例康养", false))
        portals.add(PortalData("1752609176309239809", "集成 示范系统", false))

        for (portalDevInfo in portals) {
            if (portalDevInfo is PortalData) {
                portalDevInfo.checked = portalDevInfo.code == AppSessionManager.getPortal()
            }
        }
        adapter?.setDataWithHeaders(portals)
        show()
    }

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_developer2, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view)
        val tvShow = view.findViewById<TextView>(R.id.tvPortalID)
        val button = view.findViewById<Button>(R.id.buttonChange)
        var id = AppSessionManager.getPortal()
        if (TextUtils.isEmpty(id)) id = (getString(R.string.x_telnerex_portal))
        tvShow.setText("已选门户：" + id)
        button.setOnClickListener { v -> handlePortalClick(tvShow, this@ChoicePortalDialog, v) }

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MyAdapter(tvShow)
        recyclerView.adapter = adapter
        setContentView(view)
    }

    class MyAdapter(tvShow: TextView) : RecyclerAdapter() {
        var tvShow: TextView

        override fun getItemType(item: Any): Int {
            return R.layout.dialog_developer_item
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = data.get(position) as PortalData
            val text1 = holder.getView(R.id.text1) as TextView
            val cb = holder.getView(R.id.check_box) as CheckBox

            val text = String.format("%s\n%s", item.name, item.code)
            text1.setText(text)
            cb.isChecked = (item.checked)

            holder.itemView.setOnClickListener {
                selectItem(item, this, it)
            }
        }

        init {
            this.tvShow = tvShow
        }

        companion object {
            private fun selectItem(
                info: PortalData,
                adapter: MyAdapter,
                view: View?
            ) {
                if (info.checked) return
                for (row in adapter.data) {
                    (row as PortalData).checked = false
                }
                info.checked = true
                adapter.tvShow.setText(info.name)
                adapter.tvShow.tag = info
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private fun handlePortalClick(tvShow: TextView, dialog: ChoicePortalDialog, v: View) {
            if (tvShow.tag == null || tvShow.tag !is PortalData) {
                return
            }

            val info = tvShow.tag as PortalData

            AppSessionManager.setPortal(info.code)

            val toast = "请重登录，不要杀APP。\n门户已切换为 " + info.code + "#" + info.name
            ToastHelper.showDefault(toast)

            dialog.dismiss()
        }
    }
}
