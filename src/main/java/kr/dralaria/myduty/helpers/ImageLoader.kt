/*
 * Puts SVG images into ImageViews in three ways. It can parse a raw SVG resource with AndroidSVG,
 * parse it after rewriting its hex stroke and fill colors to a tint, or fetch a URL through Glide
 * as a PictureDrawable. Both resource paths read, parse and render to a Picture on the calling
 * thread, and any exception there shows the placeholder drawable instead. The overloads without a
 * placeholder argument pass R.drawable.logo.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG

import java.io.BufferedReader
import java.io.InputStreamReader

import kr.dralaria.myduty.R
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.SvgLayerTypeListener

class ImageLoader {
	companion object {
		private val DEFAULT_PLACEHOLDER_ID = R.drawable.logo

		@JvmStatic
		fun load(context: Context, imageView: ImageView, @RawRes resId: Int) {
			load(context, imageView, resId, R.drawable.logo)
		}

		@JvmStatic
		fun loadWithTint(context: Context, imageView: ImageView, @RawRes resId: Int, @ColorInt tintColor: Int) {
			loadWithTint(context, imageView, resId, R.drawable.logo, tintColor)
		}

		@JvmStatic
		fun load(context: Context, imageView: ImageView, @RawRes resId: Int, @DrawableRes placeHolderId: Int) {
			try {
				val svg = SVG.getFromResource(context, resId)
				val drawable = PictureDrawable(svg.renderToPicture())
				imageView.setImageDrawable(drawable)
			} catch (e: Exception) {
				imageView.setImageResource(placeHolderId)
			}
		}

		@JvmStatic
		fun loadWithTint(context: Context, imageView: ImageView, @RawRes resId: Int, @DrawableRes placeHolderId: Int, @ColorInt tintColor: Int) {
			try {
				// The color conversion sits inside the try, so a failure here also ends in the
				// placeholder.
				val hexColor = AndroidUtils.getColorIntToHex(tintColor)
				
				// 리소스 파일을 스트리밍으로 읽으면서 색상 변경
				val inputStream = context.resources.openRawResource(resId)
				// The 8192 is the reader's buffer size in characters, and the resource is decoded
				// as UTF-8.
				val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
				
				// Each line goes through four patterns: the attributes stroke="#rrggbb" and
				// fill="#rrggbb", and the style entries stroke:#rrggbb and fill:#rrggbb. For
				// example, fill="#1A2B3C" becomes fill="" followed by the tint hex. Only six-digit
				// forms match, so three-digit shorthand and named colors keep their colors. The
				// lines are joined again with "\n", and use closes the stream.
				val modifiedSvgData = reader.use { br ->
					br.lineSequence()
						.map { line ->
							var modifiedLine = line
							modifiedLine = Regex("stroke=\"#([0-9a-fA-F]{6})\"")
								.replace(modifiedLine, "stroke=\"$hexColor\"")
							modifiedLine = Regex("fill=\"#([0-9a-fA-F]{6})\"")
								.replace(modifiedLine, "fill=\"$hexColor\"")
							modifiedLine = Regex("stroke:#([0-9a-fA-F]{6})")
								.replace(modifiedLine, "stroke:$hexColor")
							modifiedLine = Regex("fill:#([0-9a-fA-F]{6})")
								.replace(modifiedLine, "fill:$hexColor")
							modifiedLine
						}
						.joinToString("\n")
				}
				
				val svg = SVG.getFromString(modifiedSvgData)
				val drawable = PictureDrawable(svg.renderToPicture())
				imageView.setImageDrawable(drawable)
			} catch (e: Exception) {
				imageView.setImageResource(placeHolderId)
			}
		}

		@JvmStatic
		fun load(context: Context, imageView: ImageView, svgUrl: String) {
			// Glide loads asynchronously with a crossfade and center crop, and no placeholder is
			// set on this path.
			Glide.with(context)
				.`as`(PictureDrawable::class.java)
				.transition(DrawableTransitionOptions.withCrossFade())
				.apply(RequestOptions().centerCrop())
				.listener(SvgLayerTypeListener())
				.load(Uri.parse(svgUrl))
				.into(imageView)
		}
	}
}
