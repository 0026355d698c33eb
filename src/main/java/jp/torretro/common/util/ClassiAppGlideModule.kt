/*
 * Empty AppGlideModule subclass that adds no options or components of its own.
 */
package jp.torretro.common.util

import com.bumptech.glide.module.AppGlideModule

class ClassiAppGlideModule : AppGlideModule()
