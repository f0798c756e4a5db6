package app.transition

import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget
import coil.drawable.CrossfadeDrawable

/**
 * A [Transition] which crossfades between two [Drawable]s.
 */
class CrossfadeTransition(
    val target: TransitionTarget,
    val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    /**
     * Construction fails with IllegalArgumentException unless durationMillis is positive; the
     * factory enforces the same rule.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The start drawable's fade is skipped only for a SuccessResult whose placeholder is
        // cached.
        val drawable = CrossfadeDrawable(target.drawable, result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize)
        // Only SuccessResult and ErrorResult reach the target; the drawable for any other result
        // type is dropped.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class CrossfadeFactory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // Results other than success, and those from the memory cache, get the NONE
            // transition, so no crossfade runs.
            if (result !is SuccessResult) return Transition.Factory.NONE.create(target, result)
            if (result.dataSource == DataSource.MEMORY_CACHE)

                return Transition.Factory.NONE.create(target, result)

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        /**
         * Example: duration 100 with false gives 3100 + 1237 = 4337.
         */
        override fun hashCode(): Int = durationMillis * 31 + preferExactIntrinsicSize.hashCode()
    }
}
