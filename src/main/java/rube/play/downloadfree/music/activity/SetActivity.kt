package rube.play.downloadfree.music.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.safedk.android.utils.Logger
import rube.play.downloadfree.music.MainActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.common.PreferManager
import rube.play.downloadfree.music.constant.Global
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.util.SPUtil

class SetActivity : Activity() {
    private lateinit var settingGroup: RadioGroup
    private lateinit var animGroup: RadioGroup
    private lateinit var circleGroup: RadioGroup
    private lateinit var settingRadio1: RadioButton
    private lateinit var settingRadio2: RadioButton
    private lateinit var settingRadio3: RadioButton
    private lateinit var animRadio1: RadioButton
    private lateinit var animRadio2: RadioButton
    private lateinit var animRadio3: RadioButton
    private lateinit var circleAnim1Radio: RadioButton
    private lateinit var circleAnim2Radio: RadioButton
    private lateinit var circleAnim3Radio: RadioButton
    private lateinit var fxRadio: RadioButton
    private lateinit var fxTextView: TextView
    private lateinit var colorTestRadio: RadioButton
    private lateinit var noteTestRadio: RadioButton
    private lateinit var openListAnimRadio: RadioButton
    private var activityNameView: TextView? = null
    private var backIconView: ImageView? = null
    private fun hideMainAnimLayout() {
        val mainActivity = MainActivity.instance
        mainActivity?.hideAnimLayout()
    }

    private fun initViews() {
        fxTextView = findViewById(R.id.tv_fx)
        fxTextView.setOnClickListener { v: View? ->
            val intent = Intent(this, MusicFaceActivity::class.java)
            safedkStartActivity(this, intent)
        }
        settingGroup = findViewById(R.id.set_group)
        animGroup = findViewById(R.id.anim_group)
        circleGroup = findViewById(R.id.circle_group)
        settingRadio1 = findViewById(R.id.radioButton1)
        settingRadio2 = findViewById(R.id.radioButton2)
        settingRadio3 = findViewById(R.id.radioButton3)
        animRadio1 = findViewById(R.id.anim1)
        animRadio2 = findViewById(R.id.anim2)
        animRadio3 = findViewById(R.id.anim3)
        circleAnim1Radio = findViewById(R.id.c_anim1)
        circleAnim2Radio = findViewById(R.id.c_anim2)
        circleAnim3Radio = findViewById(R.id.c_anim3)
        fxRadio = findViewById(R.id.rb_fx)
        colorTestRadio = findViewById(R.id.radioButton_color_test)
        noteTestRadio = findViewById(R.id.radioButton_note_test)
        openListAnimRadio = findViewById(R.id.radioButton_open_list_anim)
        fxRadio.setOnClickListener { v: View? ->
            val intent = Intent(this, MusicFaceActivity::class.java)
            safedkStartActivity(this, intent)
        }
        val selectedNumber = SPUtil.getInt(this, StringFog.decrypt("", ""),
            StringFog.decrypt("", ""))
        when (selectedNumber) {
            -1 -> settingRadio1.isChecked = true
            1 -> settingRadio1.isChecked = true
            2 -> settingRadio2.isChecked = true
            3 -> settingRadio3.isChecked = true
        }
        when (PreferManager.getInt(StringFog.decrypt("", ""), -1)) {
            -1 -> animRadio1.isChecked = true
            1 -> animRadio1.isChecked = true
            2 -> animRadio2.isChecked = true
            3 -> animRadio3.isChecked = true
        }
        when (PreferManager.getInt(StringFog.decrypt("", ""), -1)) {
            -1 -> circleAnim1Radio.isChecked = true
            1 -> circleAnim1Radio.isChecked = true
            2 -> circleAnim2Radio.isChecked = true
            3 -> circleAnim3Radio.isChecked = true
        }
        settingGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val selectedRadioButton = findViewById<RadioButton>(group.checkedRadioButtonId)
            val message = selectedRadioButton.text.toString()
            ToastUtils.showShort(message)
            val setNumber = if (selectedRadioButton.text == StringFog.decrypt("", "")) 1 else if (selectedRadioButton.text == StringFog.decrypt("", "")) 2 else if (selectedRadioButton.text == StringFog.decrypt("", "")) 3 else -1
            SPUtil.putInt(this@SetActivity, StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), setNumber)
        }
        animGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            val selectedRadioButton = findViewById<RadioButton>(checkedRadioButtonId)
            val message = selectedRadioButton.text.toString()
            ToastUtils.showShort(message)
            val newAnimNumber = if (checkedRadioButtonId == R.id.anim1) 1 else if (checkedRadioButtonId == R.id.anim2) {
                hideMainAnimLayout()
                2
            } else if (checkedRadioButtonId == R.id.anim3) {
                hideMainAnimLayout()
                3
            } else {
                -1
            }
            // Keep the previously stored animation value before saving the new one
            val animNumber = PreferManager.getInt(StringFog.decrypt("", ""), -1)
            PreferManager.putInt(StringFog.decrypt(
                "", ""),
                animNumber)
            PreferManager.putInt(StringFog.decrypt("", ""), newAnimNumber)
            Global.animMode = newAnimNumber
        }
        circleGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            val message = StringFog.decrypt("", "")
            ToastUtils.showShort(message)
            val circleNumber = if (checkedRadioButtonId == R.id.c_anim1) 1 else if (checkedRadioButtonId == R.id.c_anim2) 2 else if (checkedRadioButtonId == R.id.c_anim3) 3 else -1
            PreferManager.putInt(StringFog.decrypt("", ""),
                circleNumber)
            Global.circleAnimMode = circleNumber
        }
        val isHaveColorCircle = PreferManager.getBoolean(StringFog.decrypt("", ""),
            false)
        if (isHaveColorCircle) colorTestRadio.isChecked = true else colorTestRadio.isChecked = false
        colorTestRadio.setOnClickListener(View.OnClickListener { v: View? ->
            val isHaveColorCircleNow = PreferManager.getBoolean(StringFog.decrypt(
                "", ""),
                false)
            if (isHaveColorCircleNow) {
                colorTestRadio.isChecked = false
                PreferManager.putBoolean(StringFog.decrypt(
                    "", ""),
                    false)
            } else {
                colorTestRadio.isChecked = true
                PreferManager.putBoolean(StringFog.decrypt(
                    "", ""),
                    true)
            }
        })
        val isNoteTest = PreferManager.getBoolean(StringFog.decrypt("", ""),
            false)
        if (isNoteTest) noteTestRadio.isChecked = true else noteTestRadio.isChecked = false
        noteTestRadio.setOnClickListener(View.OnClickListener { v: View? ->
            val isNoteTestNow = PreferManager.getBoolean(StringFog.decrypt(
                "", ""),
                false)
            if (isNoteTestNow) {
                noteTestRadio.isChecked = false
                PreferManager.putBoolean(StringFog.decrypt(
                    "", ""),
                    false)
            } else {
                noteTestRadio.isChecked = true
                PreferManager.putBoolean(StringFog.decrypt(
                    "", ""),
                    true)
            }
        })
        val isOpenListAnim = PreferManager.getBoolean(StringFog.decrypt("", ""),
            false)
        if (isOpenListAnim) openListAnimRadio.isChecked = true else openListAnimRadio.isChecked = false
        openListAnimRadio.setOnClickListener(View.OnClickListener { v: View? ->
            if (PreferManager.getBoolean(StringFog.decrypt("", ""), false)) {
                openListAnimRadio.isChecked = false
                PreferManager.putBoolean(StringFog.decrypt(
                    "", ""),
                    false)
            } else {
                openListAnimRadio.isChecked = true
                PreferManager.putBoolean(StringFog.decrypt(
                    "", ""),
                    true)
            }
        })
    }

    private fun initTitleBar() {
        backIconView = findViewById(R.id.app_icon_back)
        if (backIconView != null) {
            backIconView!!.setImageResource(R.mipmap.icon_back)
        }
        activityNameView = findViewById(R.id.tv_activity_name)
        if (activityNameView != null) {
            activityNameView!!.text = StringFog.decrypt("", "")
        }
        backIconView!!.setOnClickListener { v: View? -> finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)
        initTitleBar()
        initViews()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        AdManager.showBackAdWithLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        // Logs the call and starts the activity only when an intent is given
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
