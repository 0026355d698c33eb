/*
 * Supplies Glide options that load images at their original size instead of the target view's
 * size.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.runtime.Composable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

internal val imageRequestProvider: @Composable () -> RequestOptions = {
    RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
}
