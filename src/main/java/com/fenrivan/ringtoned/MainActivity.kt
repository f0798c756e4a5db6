/*
 * Home screen activity that sends the user to each audio and video tool, shows a fixed image
 * carousel, refreshes membership status and shows or removes a banner ad. Each tool click records
 * an analytics event and asks for storage or recording permission. Only after a grant does it
 * start a list or editor activity, passing an INTENT_TAG extra that names the task; several tools
 * share one list activity and differ only by that tag. Membership is read from KeyValueStore under
 * USER_STATES and, when not USER_STATES_NOTLOGIN, re-checked through ApiManager, whose answer is
 * written back to the same key. The ad container is cleared on a VIP answer, on destroy, and on
 * resume when ads are off; on resume it is filled when ads are on.
 */
package com.fenrivan.ringtoned

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.ads.BannerHelper
import app.config.Features
import app.util.AnalyticsHelper
import app.util.KeyValueStore
import app.util.PermissionHelper
import coil.Coil
import coil.request.ImageRequest
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.base.BaseApplication
import com.fenrivan.ringtoned.bean.LoginBean
import com.fenrivan.ringtoned.bean.VipBean
import com.fenrivan.ringtoned.databinding.ActivityMainBinding
import com.fenrivan.ringtoned.net.ApiManager
import com.fenrivan.ringtoned.net.ApiObserver
import com.fenrivan.ringtoned.net.ApiResponse
import com.fenrivan.ringtoned.ui.audio.record.AudioRecorderActivity
import com.fenrivan.ringtoned.ui.list.AudioListActivity
import com.fenrivan.ringtoned.ui.list.MultipleAudioListActivity
import com.fenrivan.ringtoned.ui.list.VideoListActivity
import com.fenrivan.ringtoned.ui.list.VideoListOnlineActivity
import com.fenrivan.ringtoned.ui.person.PersonActivity
import com.fenrivan.ringtoned.ui.person.VipActivity
import com.fenrivan.ringtoned.view.StereoDialog
import com.tencent.mmkv.MMKV
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

/**
 *
 *
 * 主页面
 *
 *
 */
class MainActivity : BaseActivityKt<ActivityMainBinding>(){

    /**
     * Only delegates; this class does its setup in the initView, initData and initEvent overrides
     * instead.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Membership is re-checked first, then the analytics SDK is set up with this activity.
        loadVipStatus()
        AnalyticsHelper.initUmengSdk(this)
    }

    override fun initData() {
        initBanner()
    }
    override fun initEvent() {
        // Binds each tool tile to its handler; the clicked view is passed through, though no
        // handler uses it.
        binding.viewPerson.setOnClickListener { view -> openPersonPage(view) }
        binding.viewVip.setOnClickListener { view -> openVipPage(view) }
        binding.viewAudioCut.setOnClickListener { view -> onAudioCutClick(view) }
        binding.viewAudioMerge.setOnClickListener { view -> onAudioMergeClick(view) }
        binding.viewAudioMix.setOnClickListener { view -> onAudioMixClick(view) }
        binding.viewAudioExtract.setOnClickListener { view -> onAudioExtractClick(view) }
        binding.viewAudioFormat.setOnClickListener { view -> onAudioFormatClick(view) }
        binding.viewAudioFade.setOnClickListener { view -> onAudioFadeClick(view) }
        binding.viewAudioRecord.setOnClickListener { view -> onAudioRecordClick(view) }
        binding.viewAudioTone.setOnClickListener { view -> onAudioToneClick(view) }
        binding.viewAudioCover.setOnClickListener { view -> onAudioCoverClick(view) }
        binding.viewAudioVideo.setOnClickListener { view -> onAudioVideoClick(view) }
        binding.viewVideoCut.setOnClickListener { view -> onVideoCutClick(view) }
        binding.viewAudioStereo.setOnClickListener { view -> onAudioStereoClick(view) }
    }

    /**
     * 打开个人页面
     */
    fun openPersonPage(view: View?) {
        val intent = Intent(this, PersonActivity::class.java)
        // An empty bundle adds no extras, so PersonActivity is started without arguments.
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    /**
     * 打开会员页面
     */
    fun openVipPage(view: View?) {
        val intent = Intent(this, VipActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    /**
     * 音频剪辑
     */
    fun onAudioCutClick(view: View?) {
        // The event is sent before the permission result, so it counts taps, not launches.
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_CUT")
        // When the callback reports false, nothing is started and no message is shown.
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                // INTENT_TAG is the only thing that tells this launch apart from the format, fade,
                // tone and cover launches, which start the same AudioListActivity.
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_CUT"))
                startActivity(intent)
            }
        }
    }

    /**
     * 多段合并
     */
    fun onAudioMergeClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_MERGE")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                // Merge and mix both open MultipleAudioListActivity and differ only in the tag
                // value.
                val intent = Intent(this@MainActivity, MultipleAudioListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_MERGE"))
                startActivity(intent)
            }
        }
    }

    /**
     * 音频混音
     */
    fun onAudioMixClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_MIX")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, MultipleAudioListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_MIX"))
                startActivity(intent)
            }
        }
    }

    /**
     * 音频提取
     */
    fun onAudioExtractClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_EXTRACT")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, VideoListOnlineActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_EXTRACT"))
                startActivity(intent)
            }
        }
    }

    /**
     * 音频格式转换
     */
    fun onAudioFormatClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_FORMAT")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_FORMAT"))
                startActivity(intent)
            }
        }
    }

    /**
     * 淡入淡出
     */
    fun onAudioFadeClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUIDO_FADE")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_FADE"))
                startActivity(intent)
            }
        }
    }

    /**
     * 录音编辑
     */
    fun onAudioRecordClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_RECORD")
        // Recording asks for the record permission instead of storage, and the recorder gets no
        // tag.
        PermissionHelper.requestRecordPermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, AudioRecorderActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }

    /**
     * 音频变声
     */
    fun onAudioToneClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_CHANGE")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_CHANGE"))
                startActivity(intent)
            }
        }
    }

    /**
     * 音频封面
     */
    fun onAudioCoverClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_COVER")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_COVER"))
                startActivity(intent)
            }
        }
    }

    /**
     * 音频视频
     */
    fun onAudioVideoClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "EVENT_AUDIO_ADD")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, VideoListActivity::class.java)
                // The video-cut handler below also opens VideoListActivity, but with a different
                // tag value.
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_VIDEO"))
                startActivity(intent)
            }
        }
    }

    /**
     * 视频剪辑
     */
    fun onVideoCutClick(view: View?) {
        AnalyticsHelper.trackEvent(this, "INTENT_VIDEO_CUT")
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                val intent = Intent(this@MainActivity, VideoListActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_CHANGE"))
                startActivity(intent)
            }
        }
    }

    /**
     * 立体声
     */
    fun onAudioStereoClick(view: View?) {
        // Unlike the other tools, nothing is tracked on tap; an event named after the chosen mode
        // is sent only after a choice in the dialog.
        PermissionHelper.requestStoragePermission(this) { granted ->
            if (granted) {
                StereoDialog(this@MainActivity, object : StereoDialog.OnStereoSelectListener {
                    override fun onStereoSelected(tag: String) {
                        // STEREO_HUAN and STEREO_FEN open AudioListActivity, STEREO_HE opens
                        // MultipleAudioListActivity, and the chosen tag is passed on unchanged as
                        // INTENT_TAG; any other tag does nothing.
                        when (tag) {
                            "STEREO_HUAN" -> {
                                AnalyticsHelper.trackEvent(this@MainActivity, "STEREO_HUAN")
                                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                                intent.putExtras(bundleOf("INTENT_TAG" to "STEREO_HUAN"))
                                startActivity(intent)
                            }
                            "STEREO_FEN" -> {
                                AnalyticsHelper.trackEvent(this@MainActivity, "STEREO_FEN")
                                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                                intent.putExtras(bundleOf("INTENT_TAG" to "STEREO_FEN"))
                                startActivity(intent)
                            }
                            "STEREO_HE" -> {
                                AnalyticsHelper.trackEvent(this@MainActivity, "STEREO_HE")
                                val intent = Intent(this@MainActivity, MultipleAudioListActivity::class.java)
                                intent.putExtras(bundleOf("INTENT_TAG" to "STEREO_HE"))
                                startActivity(intent)
                            }
                        }
                    }
                }).show()
            }
        }
    }

    /**
     * 加载会员状态
     */
    fun loadVipStatus() {
        val mKV: KeyValueStore = KeyValueStore
        // A missing key reads as USER_STATES_NOTLOGIN, so with no stored state the server is not
        // asked.
        val status: String? = mKV.getString("USER_STATES", "USER_STATES_NOTLOGIN")

        // Both USER_STATES_LOGIN and USER_STATES_VIP pass this check, so a stored VIP is checked
        // again and can be moved back to LOGIN by the answer below.
        if (status != "USER_STATES_NOTLOGIN") {
            val mMMKV: MMKV? = mKV.mmkv
            // If MMKV or the stored bean is absent, the ?. calls give null and toString turns it
            // into the text "null", which is still sent as the member id.
            val mLoginBean: LoginBean? = mMMKV?.decodeParcelable("USER_BEAN", LoginBean::class.java)
            val mLoginCode: String = mLoginBean?.memberId.toString()
            // The observer below rewrites USER_STATES from the server's answer.
            ApiManager.getVipMember(mLoginCode).observe(this, object : ApiObserver<VipBean>() {
                override fun onSuccess(response: ApiResponse<VipBean>?) {
                    // A VIP answer stores v_t as text and the VIP state, then removes any banner
                    // already shown; onResume decides from Features.isAdEnabled() alone.
                    if (response!!.data!!.isVIP) {
                        mKV.encodeValue("USER_VIP_TIME", response.data!!.v_t.toString())
                        mKV.encodeValue("USER_STATES", "USER_STATES_VIP")
                        BannerHelper.clearBanner(binding.viewAdBannerContainer)
                    } else {
                        // A non-VIP answer stores LOGIN, which also replaces a previously stored
                        // VIP state.
                        mKV.encodeValue("USER_STATES", "USER_STATES_LOGIN")
                    }
                }

                // On failure the stored state is left as it was, so a stored VIP stays VIP until a
                // successful non-VIP answer arrives.
                override fun onFailure(code: Int, message: String?) {}
            })
        }
    }

    /**
     * 初始化
     */
    fun initBanner() {
        // Bundled drawable resource ids, one per carousel page.
        val mList = listOf(R.mipmap.banner_one, R.mipmap.banner_two, R.mipmap.banner_three)

        binding.viewBanner
            .setAdapter(object : BannerImageAdapter<Int>(mList) {
                override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                    // The holder's item view is cast to ImageView, and Coil loads the resource id
                    // into it as the target.
                    val view = holder.itemView as ImageView
                    Coil.imageLoader(view.context)
                        .enqueue(ImageRequest.Builder(view.context).data(data).target(view).build())
                }
            })
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
        // Each page click goes to handleBannerClick with its position; the data value is not used
        // there.
        binding.viewBanner.setOnBannerListener(OnBannerListener<Any?> { data, position -> handleBannerClick(data, position) })
    }
    /**
     * 点击事件
     */
    fun handleBannerClick(data: Any?, position: Int) {
        // Positions 1 and 2 each open a store listing for a fixed package name; any other
        // position, including 0, does nothing.
        when (position) {
            1 -> openMarket("com.kongshan.aidianji")
            2 -> openMarket("com.kongshan.tuning")
            else -> {}
        }
    }

    /**
     * 跳转应用市场
     */
    fun openMarket(appPackageName: String?) {
        try {
            // The market scheme asks an installed app store to show the listing for that package
            // id; a null name would be inserted as the text "null".
            val uri = Uri.parse("market://details?id=$appPackageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the store open in its own task rather than on top of this activity's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(BaseApplication.instance, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * 销毁广告
     */
    override fun onDestroy() {
        // The ad container is cleared before super.onDestroy() runs, whatever the membership
        // state.
        BannerHelper.clearBanner(binding.viewAdBannerContainer)
        super.onDestroy()
    }

    /**
     * 根据广告开关显示或移除横幅广告
     */
    override fun onResume() {
        super.onResume()
        // Checked on each resume, so a change of the ad flag takes effect on return here, and
        // showBanner is called again on every resume while ads are on.
        if (!Features.isAdEnabled()) {
            BannerHelper.clearBanner(binding.viewAdBannerContainer)
        } else {
            BannerHelper.showBanner(this, binding.viewAdBannerContainer)
        }
    }
}
