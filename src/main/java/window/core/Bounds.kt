/*
 * An immutable set of four edges with width, height and emptiness derived from them, and
 * conversion to and from android.graphics.Rect. equals and hashCode both use all four edges, so
 * equal bounds hash alike.
 */
package window.core

import android.graphics.Rect

class Bounds {
    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int

    /**
     * The edges are not checked for order, so bottom < top gives a negative height.
     */
    constructor(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    fun height(): Int {
        return bottom - top
    }

    fun left(): Int {
        return left
    }

    fun top(): Int {
        return top
    }

    fun width(): Int {
        return right - left
    }

    /**
     * Empty only when both sizes are zero. Example: (0,0,5,0) has height 0 and width 5, so it is
     * not empty.
     */
    fun isEmpty(): Boolean {
        return height() == 0 && width() == 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val bounds = o as Bounds
        if (left != bounds.left) {
            return false
        }
        if (top != bounds.top) {
            return false
        }
        return if (right != bounds.right) {
            false
        } else bottom == bounds.bottom
    }

    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    /**
     * The standard 31-multiplier combination over the same four fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return Bounds::class.java.simpleName + " { [" + left + "," + top + "," + right + "," + bottom + "] }"
    }
}
