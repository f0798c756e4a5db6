package app.lifecycle

import model.AdInfo
import model.AdRequest

class DualThresholdCheck(config: CheckerConfig?) : Checker {
    override fun isOverThreshold(request: AdRequest): Boolean {
        // 两个得分都要大于 100；不是 Score 的值按无穷大处理。
        val s1 = request.primaryScore()
        // The secondary score is read only after the primary one exceeds 100. A score of exactly
        // 100 fails.
        if ((if (s1 is AdInfo.Score) s1.value else Int.MAX_VALUE) > 100) {
            val s2 = request.secondaryScore()
            if ((if (s2 is AdInfo.Score) s2.value else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    override fun isEnabled(): Boolean = Settings.check(null)

    companion object
}
