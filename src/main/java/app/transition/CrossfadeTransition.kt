package app.transition

import app.cache.CachePolicy
import app.request.ErrorResult
import app.request.ImageRequest
import app.request.Request
import coil.drawable.CrossfadeDrawable

/**
 * A [Transition] which crossfades between two [Drawable]s.
 */
class CrossfadeTransition(
    val target: TransitionTarget,
    val request: Request,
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
        // The start drawable's fade is skipped only for an ImageRequest whose placeholder is
        // cached.
        val drawable = CrossfadeDrawable(target.drawable, request.drawable,
            scale = request.defaults.scale,
            durationMillis = durationMillis,
            fadeStart = request !is ImageRequest || !request.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize)
        // Only ImageRequest and ErrorResult reach the target; the drawable for any other Request
        // type is dropped.
        when (request) {
            is ImageRequest -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class CrossfadeFactory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, request: Request): Transition {
            // Non-image requests and requests with memoryCachePolicy MEMORY_CACHE get the NONE
            // transition, so no crossfade runs.
            if (request !is ImageRequest) return Transition.TransitionFactory.NONE.create(target, request)
            if (request.memoryCachePolicy == CachePolicy.MEMORY_CACHE)

                return Transition.TransitionFactory.NONE.create(target, request)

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
