/*
 * Reads everything it needs from the launching intent. onCreate builds the views in code and posts
 * the enter log. leave posts the quit log once, whether it is reached from the hang-up button or
 * from onDestroy. The companion's start functions fill the extras that extra() reads.
 */
package com.renvitec.doctor.third.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The video-consult room: shows who is in the call, logs entering and leaving the room with the
 * server, and hangs up. The TRTC audio/video engine does not run in this build, so the room holds
 * no media streams.
 */
class VideoRoomActivity : AppCompatActivity() {

    private lateinit var viewModel: VideoViewModel
    /**
     * Set by the first call to leave, so the quit log goes out only once even when hangUp is
     * followed by onDestroy.
     */
    private var left = false

    /**
     * A missing extra reads as an empty string, which the row builders then filter out.
     */
    private fun extra(key: String): String = intent.getStringExtra(key).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        // Patient row: name, sex and age with empty parts dropped, so 张三 with no sex and age 30
        // gives 张三 30.
        val peer = listOf(extra(KEY_NAME), extra(KEY_SEX), extra(KEY_AGE)).filter { it.isNotEmpty() }
        root.addView(TextView(this).apply { text = peer.joinToString(" ") })
        // The doctor row appears only when doctorName was put, which only the consultation start
        // does.
        if (extra(KEY_DOCTOR_NAME).isNotEmpty()) {
            root.addView(TextView(this).apply {
                text = listOf(extra(KEY_DOCTOR_NAME), extra(KEY_DOCTOR_TITLE), extra(KEY_DOCTOR_DEPARTMENT))
                    .filter { it.isNotEmpty() }.joinToString(" ")
            })
        }
        root.addView(TextView(this).apply { text = "视频问诊中" })
        root.addView(Button(this).apply {
            text = "挂断"
            setOnClickListener { hangUp() }
        })
        setContentView(root)
        // The enter log is posted as soon as the screen is built; the user, room and order ids are
        // empty strings when they were not passed.
        viewModel.postVideoLog(extra(KEY_USER_ID), extra(KEY_ROOM_ID), extra(KEY_ORDER_ID), TYPE_ENTER)
    }

    /**
     * Posts the quit log first and then closes the screen; the later onDestroy finds left set and
     * posts nothing more.
     */
    private fun hangUp() {
        leave()
        finish()
    }

    private fun leave() {
        if (left) return
        left = true
        viewModel.postVideoLog(extra(KEY_USER_ID), extra(KEY_ROOM_ID), extra(KEY_ORDER_ID), TYPE_QUIT)
    }

    /**
     * Covers exits that skip the button, such as back navigation, so those are still logged as
     * leaving.
     */
    override fun onDestroy() {
        leave()
        super.onDestroy()
    }

    companion object {
        const val KEY_ROOM_ID = "roomId"
        const val KEY_AVATAR = "avatar"
        const val KEY_NAME = "patientName"
        const val KEY_AGE = "age"
        const val KEY_SEX = "sex"
        const val KEY_USER_ID = "userId"
        const val KEY_SIGN = "sign"
        const val KEY_ORDER_ID = "orderId"
        const val KEY_GROUP_ID = "groupId"
        const val KEY_TYPE = "type"
        const val KEY_DOCTOR_NAME = "doctorName"
        const val KEY_DOCTOR_AVATAR = "doctorAvatar"
        const val KEY_DOCTOR_TITLE = "doctorTitle"
        const val KEY_DOCTOR_DEPARTMENT = "doctorDepartment"
        const val KEY_WITH_DOCTOR = "withDoctor"

        /** Room log types of /api/saas/media/rooms/enter_quit_room. */
        const val TYPE_ENTER = "1"
        const val TYPE_QUIT = "2"

        @JvmStatic
        fun start(
            activity: Activity?, roomId: String?, avatar: String?, patientName: String?, age: String?, sex: String?,
            userId: String?, sign: String?, orderId: String?, groupId: String?, type: Int
        ) {
            // A null activity makes the call do nothing.
            activity ?: return
            // Extras for a patient call: type is stored as an Int under KEY_TYPE, and no doctor
            // extras are set, so the room shows only the patient row.
            activity.startActivity(Intent(activity, VideoRoomActivity::class.java)
                .putExtra(KEY_ROOM_ID, roomId).putExtra(KEY_AVATAR, avatar).putExtra(KEY_NAME, patientName)
                .putExtra(KEY_AGE, age).putExtra(KEY_SEX, sex).putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_SIGN, sign).putExtra(KEY_ORDER_ID, orderId).putExtra(KEY_GROUP_ID, groupId)
                .putExtra(KEY_TYPE, type))
        }

        /** A room opened together with another doctor (consultation): both doctors are shown. */
        @JvmStatic
        fun start(
            context: Context?, roomId: String?, doctorName: String?, doctorAvatar: String?, doctorTitle: String?,
            doctorDepartment: String?, patientAvatar: String?, patientName: String?, patientAge: String?,
            sex: String?, userId: String?, sign: String?, orderId: String?, groupId: String?, withDoctor: Boolean
        ) {
            context ?: return
            // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; starting from an
            // Activity adds no flag.
            context.startActivity(Intent(context, VideoRoomActivity::class.java)
                .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_ROOM_ID, roomId).putExtra(KEY_DOCTOR_NAME, doctorName)
                .putExtra(KEY_DOCTOR_AVATAR, doctorAvatar).putExtra(KEY_DOCTOR_TITLE, doctorTitle)
                .putExtra(KEY_DOCTOR_DEPARTMENT, doctorDepartment).putExtra(KEY_AVATAR, patientAvatar)
                .putExtra(KEY_NAME, patientName).putExtra(KEY_AGE, patientAge).putExtra(KEY_SEX, sex)
                .putExtra(KEY_USER_ID, userId).putExtra(KEY_SIGN, sign).putExtra(KEY_ORDER_ID, orderId)
                .putExtra(KEY_GROUP_ID, groupId).putExtra(KEY_WITH_DOCTOR, withDoctor))
        }

        /** The room of a group invite. */
        @JvmStatic
        fun startVideoRoom(
            activity: Activity?, roomId: String?, avatar: String?, name: String?, age: String?, sex: String?,
            userId: String?, sign: String?, orderId: String?, groupId: String?, type: Int
        ) {
            // Passes through to the patient start unchanged, with name going to KEY_NAME.
            start(activity, roomId, avatar, name, age, sex, userId, sign, orderId, groupId, type)
        }
    }
}
