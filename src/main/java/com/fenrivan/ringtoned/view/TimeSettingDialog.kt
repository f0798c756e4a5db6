/*
 * Lets the user pick a time as minutes, seconds and a multiple of 50 ms on three wheels and turns
 * the pick into a start and end pair for the listener. showWithRange must run first: it stores the
 * mode and the floor, start and end bounds, fills the wheel lists from end and a starting
 * position, then shows the dialog. On confirm the pick is converted to milliseconds and clamped
 * against the stored bounds according to the mode. The listener is then called and the dialog
 * closes.
 */
package com.fenrivan.ringtoned.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.fenrivan.ringtoned.R
import com.fenrivan.ringtoned.base.BaseBindingDialog
import com.fenrivan.ringtoned.databinding.DialogTimeBinding

/**
 * context must be non-null, since `!!` throws during construction; a null listener is accepted
 * here, but onConfirm's `!!` throws when confirm is pressed.
 */
@SuppressLint("SetTextI18n")
class TimeSettingDialog(context: Context?, listener: OnTimeSelectListener?) :
    BaseBindingDialog<DialogTimeBinding>(context!!, R.style.DialogTheme) {
    /**
     * Wheel positions matched in initPickers for the starting position; an index keeps its earlier
     * value when no list item matches.
     */
    private var minuteIndex = 0
    private var secondIndex = 0
    private var millisecondIndex = 0
    private var currentPosition = 0L
    /**
     * Bounds in milliseconds, written by showWithRange and read by onConfirm; rangeFloor is used
     * only when isRangeMode is false.
     */
    private var rangeFloor = 0L
    private var rangeStart = 0L
    private var rangeEnd = 0L
    private var isRangeMode = true

    /**
     * Zero-padded strings shown on the wheels; onConfirm parses the item at each wheel's curIndex
     * back with toLong.
     */
    private val minuteItems = ArrayList<String>()
    private val secondItems = ArrayList<String>()
    private val millisecondItems = ArrayList<String>()

    private fun onCancel(timeDialog: TimeSettingDialog, view: View) {
        timeDialog.dismiss()
    }

    private fun onConfirm(timeDialog: TimeSettingDialog, listener: OnTimeSelectListener?, view: View) {
        // Sum of the three wheels in ms; e.g. "01", "23" and "450" give 60000 + 23000 + 450 =
        // 83450.
        val startMs =
            (timeDialog.minuteItems[binding.epv1.curIndex].toLong() * 1000L * 60L) +
                (timeDialog.secondItems[binding.epv2.curIndex].toLong() * 1000L) +
                timeDialog.millisecondItems[binding.epv3.curIndex].toLong()
        // Range mode yields a window of about one second that stays within rangeEnd: with
        // rangeStart 5000 and rangeEnd 20000, a pick of 8000 gives (8000, 9000), 19500 gives
        // (19000, 20000) and 3000 gives (3000, 5000).
        if (timeDialog.isRangeMode) {
            if (startMs > timeDialog.rangeStart) {
                if (startMs < timeDialog.rangeEnd - 1000L) {
                    listener!!.onTimeRangeSelected(startMs, startMs + 1000L)
                } else {
                    listener!!.onTimeRangeSelected(timeDialog.rangeEnd - 1000L, timeDialog.rangeEnd)
                }
            } else {
                // 起始时间早于开始时间
                listener!!.onTimeRangeSelected(startMs, timeDialog.rangeStart)
            }
        } else {
            // Otherwise the pick is treated as an end: with rangeFloor 2000, a pick of 10000 gives
            // (2000, 10000), 2500 gives (1500, 2500) and 800 gives (0, 1000).
            if (startMs > timeDialog.rangeFloor + 1000L) {
                listener!!.onTimeRangeSelected(timeDialog.rangeFloor, startMs)
            } else if (startMs > 1000L) {
                listener!!.onTimeRangeSelected(startMs - 1000L, startMs)
            } else {
                listener!!.onTimeRangeSelected(0L, 1000L)
            }
        }
        timeDialog.dismiss()
    }

    private fun initPickers(isRange: Boolean, position: Long, start: Long, end: Long) {
        // In range mode the wheels open at position, otherwise at start; showWithRange passes
        // floor as position.
        currentPosition = (if (isRange) {
            position
        } else {
            start
        })

        // Minute wheel: items run from 00 to end's whole minutes, so end 125000 gives 00, 01 and
        // 02, and an end under one minute gives only 00.
        val minuteRemain = (end / 1000L / 60L).toInt()
        val minuteCurrent = (currentPosition / 1000L / 60L).toInt()
        if (minuteRemain > 0) {
            for (i in 0..minuteRemain) {
                if (i == minuteCurrent) {
                    minuteIndex = i
                }
                if (i < 10) {
                    minuteItems.add("0$i")
                } else {
                    minuteItems.add("$i")
                }
            }
        } else {
            minuteItems.add("00")
        }
        if (minuteItems.size < 3) {
            binding.epv1.setRecycleMode(false)
        }
        binding.epv1.setDataList(minuteItems)
        // A starting minute of 0 opens the wheel at index 0; otherwise it opens at the index
        // matched in the loop.
        if (minuteCurrent > 0) {
            binding.epv1.curIndex = minuteIndex
        } else {
            binding.epv1.curIndex = 0
        }

        // set second wheel
        // 补齐到5位是为了好截取
        var secondRemain: String = (end % 60000L).toString()
        var secondCurrent: String = (currentPosition % 60000L).toString()
        // Padding to five digits puts the whole seconds in the first two characters: 5300 ms into
        // the minute becomes "05300" and is read as 5 below, and values of 10000 and up already
        // have five digits.
        secondRemain = when (secondRemain.length) {
            1 -> {
                "0000$secondRemain"
            }
            2 -> {
                "000$secondRemain"
            }
            3 -> {
                "00$secondRemain"
            }
            4 -> {
                "0$secondRemain"
            }
            else -> {
                secondRemain
            }
        }
        // The same padding is applied to the position, rebuilt from currentPosition % 60000, which
        // yields the same digits as secondCurrent.
        secondCurrent = when (secondCurrent.length) {
            1 -> {
                "0000${currentPosition % 60000L}"
            }
            2 -> {
                "000${currentPosition % 60000L}"
            }
            3 -> {
                "00${currentPosition % 60000L}"
            }
            4 -> {
                "0${currentPosition % 60000L}"
            }
            else -> {
                secondCurrent
            }
        }
        val remainSecond = secondRemain.trim { it <= ' ' }.substring(0, 2).toInt()
        val currentSecond = secondCurrent.trim { it <= ' ' }.substring(0, 2).toInt()
        // A span of a minute or more offers all 60 seconds; a shorter one offers 0 up to the
        // remaining seconds, e.g. end 42000 gives 00 to 42, and an end under one second gives only
        // 00 with recycle mode off.
        if (minuteRemain > 0) {
            for (i in 0..59) {
                if (i == currentSecond) {
                    secondIndex = i
                }
                if (i < 10)
                    secondItems.add("0$i")
                else secondItems.add("$i")
            }
        } else if (remainSecond > 0) {
            for (i in 0..remainSecond) {
                if (i == currentSecond) {
                    secondIndex = i
                }
                if (i < 10)
                    secondItems.add("0$i")
                else secondItems.add("$i")
            }
        } else {
            secondItems.add("00")
            binding.epv2.setRecycleMode(false)
        }
        binding.epv2.setDataList(secondItems)
        if (minuteRemain > 0 || remainSecond > 0) {
            binding.epv2.curIndex = secondIndex
        } else {
            binding.epv2.curIndex = 0
        }

        // Millisecond wheel: 21 items, 0, 50 and so on up to 1000. The index is the position's
        // last three digits divided by 50, so 83450 gives "450" and index 9, and a position under
        // 100 ms has fewer than three digits and gets index 0.
        val millis = "$currentPosition"
        val currentMillis = if (millis.length >= 3)
            millis.substring(millis.length - 3, millis.length)
        else
            "0"
        for (i in 0..20) {
            if (currentMillis.toInt() / 50 == i) {
                millisecondIndex = i
            }
            millisecondItems.add("${i * 50}")
        }
        binding.epv3.setDataList(millisecondItems)
        binding.epv3.curIndex = millisecondIndex
    }

    /**
     * Use this instead of plain show(), because the wheel lists are filled only here, before the
     * dialog appears.
     */
    fun showWithRange(
        @Suppress("SameParameterValue") isRange: Boolean,
        floor: Long,
        start: Long,
        end: Long
    ) {
        this.isRangeMode = isRange
        rangeFloor = floor
        rangeStart = start
        rangeEnd = end
        initPickers(isRange, floor, start, end)
        show()
    }

    /**
     * Places the window at the bottom at full width and wires both buttons once; confirm captures
     * the constructor's listener.
     */
    init {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        binding.viewCancel.setOnClickListener { onCancel(this, it) }
        binding.viewConfirm.setOnClickListener { onConfirm(this, listener, it) }
    }

    interface OnTimeSelectListener {
        fun onTimeRangeSelected(start: Long, end: Long)
    }
}
