/*
 * Activity typed on ActivityExtractAudioBinding whose onCreate defers to BaseActivityKt and whose
 * initView, initData and initEvent are empty, so it adds no behaviour beyond what BaseActivityKt
 * does with that binding.
 */
package com.fenrivan.ringtoned.ui.audio;

import android.os.Bundle;

import com.fenrivan.ringtoned.base.BaseActivityKt;
import com.fenrivan.ringtoned.databinding.ActivityExtractAudioBinding;

public final class ExtractAudioActivity extends BaseActivityKt<ActivityExtractAudioBinding> {

    // Overrides. 覆盖 ------------------------------------------------------------/

    /**
     * 活动创建.
     * @param savedInstanceState 用户存储状态.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 初始化视图.
     */
    @Override
    public void initView() {

    }

    /**
     * 初始化数据.
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化事件.
     */
    @Override
    public void initEvent() {

    }

}
