/*
 * A RecyclerView adapter with one row per PDF page. Each bind renders the page into a new bitmap
 * with no cache, so scrolling back to a page renders it again.
 */
package pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewbinding.PdfDocumentItemBinding

/**
 * Shows each page of [renderer] as a bitmap [width] pixels wide (height keeps the page's aspect
 * ratio). PdfRenderer opens one page at a time, so pages are rendered one after another.
 */
class PdfPagesAdapter(
    private val renderer: PdfRenderer,
    private val width: Int,
) : RecyclerView.Adapter<PdfPagesAdapter.PageViewHolder>() {

    class PageViewHolder(val binding: PdfDocumentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(PdfDocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = renderer.pageCount

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.binding.imageView.setImageBitmap(renderPage(position))
    }

    /**
     * Locking on the renderer stops two renders from holding open pages at once. use closes the
     * page even when rendering throws, before the next page can open.
     */
    private fun renderPage(index: Int): Bitmap = synchronized(renderer) {
        renderer.openPage(index).use { page ->
            val pageWidth = if (width > 0) width else page.width
            // The height is scaled in Long arithmetic so large products cannot overflow an Int.
            // For example, a 612×792 page at width 1080 gives 792·1080/612 = 1397. The divisor and
            // the result are both kept at least 1.
            val pageHeight = (page.height.toLong() * pageWidth / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
            // Pages are rendered on white: PDF pages are transparent where nothing is drawn.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }
}
