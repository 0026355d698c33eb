package infopager

import A.n_2
import J.H_2

suspend fun animateScroll(pagerState: H_2, index: Int) {
    pagerState.f(index, 0.0f, n_2.b(0.0f, null, 7))
}
