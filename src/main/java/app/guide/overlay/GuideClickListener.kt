/*
 * Toggles an enlarged page image over a list row when the row is clicked. If the overlay image is
 * hidden, the code looks up the row now bound to the stored position and centres the image on it.
 * It keeps the image inside the container, loads the page URI through a new Fresco controller,
 * hides the row's preview and dims the container. If the image is already visible, the click hides
 * the overlay instead.
 */
package app.guide.overlay

import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import kotlin.math.max

class GuideClickListener(
    val overlay: GuideOverlay,
    val position: Int,
    val holder: GuideItemHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val targetView = holder.previewView
        val imageView = overlay.imageView

        // A null image view only records the target view and shows nothing.
        if (imageView == null || imageView.visibility != View.VISIBLE) {
            overlay.targetView = targetView

            if (imageView != null) {
                val container = overlay.container!!

                val marginLayoutParams =
                    container.layoutParams as ViewGroup.MarginLayoutParams
                val leftMargin = marginLayoutParams.leftMargin
                val rightMargin = marginLayoutParams.rightMargin
                val width = container.width
                val height = container.height

                // The holder given at construction may have been recycled, so the row is looked up
                // again by adapter position. The result is null when that position has no bound
                // view.
                val actualHolder = container.findViewHolderForAdapterPosition(position) as GuideItemHolder?

                if (actualHolder == null) {
                    // No view holder for this position. Hide overlay.
                    overlay.hide()
                    return
                } else {
                    val actualView = actualHolder.itemView
                    overlay.targetView = actualView

                    val halfWidth = actualView.width.toFloat() / 2
                    val halfHeight = actualView.height.toFloat() / 2

                    // The row centre gets the container's left margin added to x, but no top
                    // offset is added to y.
                    val targetX = actualView.x + leftMargin + halfWidth
                    val targetY = actualView.y + halfHeight

                    overlay.left = targetX - imageView.width.toFloat() / 2
                    overlay.top = targetY - imageView.height.toFloat() / 2

                    // Clamp left and top to at least 0, then shift back by any overflow. Example:
                    // width 1000, right margin 0, image 400, targetX 900 gives left 700, overflow
                    // 100, final left 600.
                    overlay.left = max(overlay.left, 0f)
                    overlay.top = max(overlay.top, 0f)

                    val rightOverflow = max(
                        overlay.left + imageView.width.toFloat() - width - rightMargin, 0f
                    )
                    val bottomOverflow =
                        max(overlay.top + imageView.height.toFloat() - height, 0f)

                    overlay.left -= rightOverflow
                    imageView.x = overlay.left
                    overlay.top -= bottomOverflow
                    imageView.y = overlay.top
                }

                val uri = ImageUriHelper.buildUri(
                    overlay.guide.baseUrl, overlay.guide.pages[position].path
                )

                val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
                    .setOldController(null)
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build()

                // The placeholder is set before the controller starts loading the page image.
                imageView.setImageResource(overlay.placeholder)
                imageView.controller = controller
                targetView.visibility = View.INVISIBLE
                imageView.visibility = View.VISIBLE
                // Dims the list while the image is shown.
                container.alpha = 0.2f

                imageView.setOnClickListener(OverlayClickListener(overlay))
            }
        } else {
            overlay.hide()
        }
    }
}
