/*
 * Wraps a fragment so that invoking it starts that fragment's review flow.
 */
package com.app.storytimeai

class RatingAndReviewAction(private val fragment: BaseFragment) : () -> Unit {
    override fun invoke() {
        fragment.startReviewFlow()
    }
}
