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
    val request: ImageResult,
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
        val drawable = CrossfadeDrawable(target.drawable, request.drawable,
            scale = request.request.scale,
            durationMillis = durationMillis,
            fadeStart = request !is SuccessResult || !request.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize)
        // Only SuccessResult and ErrorResult reach the target; the drawable for any other result
        // type is dropped.
        when (request) {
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

        override fun create(target: TransitionTarget, request: ImageResult): Transition {
            // Results other than success, and those from the memory cache, get the NONE
            // transition, so no crossfade runs.
            if (request !is SuccessResult) return Transition.Factory.NONE.create(target, request)
            if (request.dataSource == DataSource.MEMORY_CACHE)

                return Transition.Factory.NONE.create(target, request)

            return CrossfadeTransition(target, request, durationMillis, preferExactIntrinsicSize)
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
