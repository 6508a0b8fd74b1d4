/*
 * Builds outline Paths from fixed tables of cubic Bézier points, keyed by a shape number, and
 * caches each built Path in a SparseArray so each number is built once. Numbers 1 to 4 pick their
 * own table, and any other number uses the default table. fitPathToSize then scales a Path in
 * place to a square with the smaller requested side and offsets it by the stroke width.
 */
package app.shapes

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.SparseArray

object PathShapes {

    /**
     * Holds the Path objects themselves, so getShape hands every caller the same instance, and a
     * change made to it, such as by fitPathToSize, shows up on later lookups.
     */
    val pathCache = SparseArray<Path>()

    fun getShape(shapeIndex: Int): Path {
        return pathCache.get(shapeIndex) ?: run {
            val shapePoints = when (shapeIndex) {
                1 -> shape1Points
                2 -> shape2Points
                3 -> shape3Points
                4 -> shape4Points
                else -> defaultShapePoints
            }

            Path().apply {
                moveTo(shapePoints[0].x, shapePoints[0].y)

                // Each table holds a start point followed by triples of (control 1, control 2,
                // end), so its size must be 1 + 3k; e.g. 19 points give i = 1, 4, …, 16 and six
                // curves, with i + 2 ending on lastIndex 18.
                for (i in 1..shapePoints.lastIndex step 3) {
                    val p1 = shapePoints[i]
                    val p2 = shapePoints[i + 1]
                    val p3 = shapePoints[i + 2]
                    cubicTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y)
                }

                // Adds a zero-length segment at (384, 191.997), so the bounds taken in
                // fitPathToSize span x from 0 to 384 rather than the 0 to 350 the curves reach.
                if (shapeIndex == 2) {
                    val tailPath = shape2TailPoints[0]
                    moveTo(tailPath.x, tailPath.y)
                    lineTo(tailPath.x, tailPath.y)
                }

                // Same for shape 4: the point (0, 16) moves the left edge of the bounds from about
                // 5.03 to 0.
                if (shapeIndex == 4) {
                    moveTo(0f, 16f)
                    lineTo(0f, 16f)
                }

                close() // lineTo back to start to complete the shape

                pathCache.put(shapeIndex, this)
            }
        }
    }

    fun fitPathToSize(path: Path, fitWidth: Float, fitHeight: Float, strokeWidth: Float): Path {
        val pathBounds = RectF()
        val matrix = Matrix()
        // Both axes scale to this one side, so fitting a 384-square shape into 200 by 300 gives
        // 200/384 ≈ 0.52 on x and y, and non-square bounds are stretched to a square.
        val requestedBounds = Math.min(fitWidth, fitHeight)
        path.computeBounds(pathBounds, true)
        // Percent factor; at 100 the multiply and the divide cancel to 1.
        val strokeScale = 100f
        matrix.setScale(
            requestedBounds / pathBounds.width() * strokeScale / 100f,
            requestedBounds / pathBounds.height() * strokeScale / 100f
        )
        // Applied after the scale, so the offset stays in output units and is not scaled.
        matrix.postTranslate(strokeWidth, strokeWidth)
        path.transform(matrix)
        return path
    }

    /**
     * These points lie in a 0 to 32 box, while the other tables use 0 to 384, and the default
     * table uses 0 to 540.
     */
    val shape4Points = arrayOf(
        PointF(5.0295334f, 29.660559f), PointF(7.855174f, 27.023523f), PointF(9.0f, 22.659832f),
        PointF(9.0f, 16.0f), PointF(9.0f, 9.340168f), PointF(7.855174f, 4.9764776f),
        PointF(5.0295334f, 2.3394415f), PointF(7.543037f, 0.6952579f), PointF(11.115303f, 0.0f),
        PointF(16.0f, 0.0f), PointF(27.884445f, 0.0f), PointF(32.0f, 4.115556f), PointF(32.0f, 16.0f),
        PointF(32.0f, 27.884445f), PointF(27.884445f, 32.0f), PointF(16.0f, 32.0f),
        PointF(11.115303f, 32.0f), PointF(7.543037f, 31.304743f), PointF(5.0295334f, 29.660559f)
    )

    val shape1Points = arrayOf(
        PointF(383.816f, 206.345f), PointF(270.335f, 215.99f), PointF(215.891f, 271.217f),
        PointF(206.341f, 383.816f), PointF(201.668f, 383.939f), PointF(196.888f, 383.999f),
        PointF(192.0f, 383.999f), PointF(50.667f, 383.999f), PointF(0.0f, 333.332f), PointF(0.0f, 191.999f),
        PointF(0.0f, 55.999f), PointF(50.6667f, -0.001f), PointF(192.0f, -0.001f),
        PointF(333.333f, -0.001f), PointF(384.0f, 50.6657f), PointF(384.0f, 191.999f),
        PointF(384.0f, 196.889f), PointF(383.939f, 201.67f), PointF(383.816f, 206.344f)
    )

    val shape2Points = arrayOf(
        PointF(189.123f, 0.0f), PointF(221.469f, 38.9616f), PointF(273.006f, 58.1043f),
        PointF(347.337f, 61.0344f), PointF(330.268f, 94.6682f), PointF(322.234f, 138.05f),
        PointF(322.234f, 191.997f), PointF(322.234f, 250.41f), PointF(330.997f, 296.041f),
        PointF(350.0f, 330.369f), PointF(320.604f, 368.401f), PointF(270.148f, 384.001f),
        PointF(191.806f, 384.001f), PointF(50.616f, 384.001f), PointF(0.0f, 333.333f),
        PointF(0.0f, 191.998f), PointF(0.0f, 56.86f), PointF(49.9738f, 0.71f), PointF(189.123f, 0.001f)
    )
    val shape2TailPoints = arrayOf(PointF(384.0f, 191.997f))

    val shape3Points = arrayOf(
        PointF(194.686f, 0.0f), PointF(333.976f, 0.642036f), PointF(384.0f, 51.5603f),
        PointF(384.0f, 191.997f), PointF(384.0f, 333.333f), PointF(333.333f, 384.0f),
        PointF(192.0f, 384.0f), PointF(50.667f, 384.0f), PointF(0.0f, 333.333f),
        PointF(0.0f, 191.997f), PointF(0.0f, 134.912f), PointF(8.92644f, 91.921f),
        PointF(29.7373f, 61.25f), PointF(107.69f, 59.2053f), PointF(161.362f, 40.0991f),
        PointF(194.686f, -0.0002f)
    )

    val defaultShapePoints = arrayOf(
        PointF(270.0f, 540.0f), PointF(71.251f, 540.0f), PointF(0.0f, 468.754f),
        PointF(0.0f, 270.0f), PointF(0.0f, 71.2511f), PointF(71.2511f, 0.0f),
        PointF(270.0f, 0.0f), PointF(468.754f, 0.0f), PointF(540.0f, 71.2511f),
        PointF(540.0f, 270.0f), PointF(540.0f, 468.754f), PointF(468.754f, 540.0f),
        PointF(270.0f, 540.0f)
    )
}
