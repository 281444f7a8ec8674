/*
 * Draws a rounded progress button: a fill grows from the left edge in proportion to progress, and
 * the label changes paint exactly at the fill's edge. Styled attributes are read once in init and
 * copied into the paints. Each onSizeChanged builds three animators that run from 0 to the view
 * width, each with a listener given this view and a ring index. finish() sets progress to 100 and
 * starts the animators, so it only animates after layout has happened. onDraw draws three centered
 * circles from the ring radii and uses ring3Radius to choose between the label and completeText.
 */
package me.melmera.loadingbutton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.res.ResourcesCompat

import app.coroutines.TextFormatter

import java.text.Normalizer
import java.util.regex.Pattern

import ui.loading.LoadingButtonAnimationListener
import ui.loading.LoadingButtonStyleable

import me.melmera.batterymaster.R

class LoadingButton(context: Context, attrs: AttributeSet?) :
    View(context, attrs, DEFAULT_STYLE) {

    /**
     * The setter uppercases and redraws, and init assigns through it.
     */
    var text = ""
        get() = field
        set(value) {
            field = value.uppercase()
            invalidate()
        }

    var completeText = ""
        get() = field
        set(value) {
            field = value.uppercase()
            invalidate()
        }

    /**
     * Copied into the three text paints in init only, so later changes do not affect drawing.
     */
    var textSize = 30f

    /**
     * Treated as a percentage of the width, with no clamping: 50 on a 400 px view fills and clips
     * at 200 px.
     */
    var progress = 50
        get() = field
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Scratch rectangle reused by every drawCenteredText call.
     */
    private val textBounds = Rect()
    /**
     * Read by onDraw as the radii of three circles centered in the view.
     */
    var ring1Radius = 0f
    var ring2Radius = 0f
    var ring3Radius = 0f
    /**
     * Placeholders that have no range until onSizeChanged replaces them.
     */
    private var ring1Animator = ValueAnimator()
    private var ring2Animator = ValueAnimator()
    private var ring3Animator = ValueAnimator()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val progressTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val completeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val ring1Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val ring2Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val ring3Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private var backgroundColor = 0
    private var progressColor = 0
    private var cornerRadius = 0f
    private var textColor = 0
    private var progressTextColor = 0

    // Measures the text without combining marks so accented text is centered like plain text.
    fun drawCenteredText(canvas: Canvas?, paint: Paint, text: String, cx: Float, cy: Float) {
        val normalizedText = Normalizer.normalize(text, Normalizer.Form.NFD)
        val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        val replacedString = pattern.matcher(normalizedText).replaceAll("")
        paint.getTextBounds(replacedString, 0, replacedString.length, textBounds)
        // Draws the original text, accents included, offset by the stripped text's bounds centre.
        // For example, bounds with exactCenterY -10 put the baseline 10 px below cy.
        canvas?.drawText(text, cx - textBounds.exactCenterX(), cy - textBounds.exactCenterY(), paint)
    }

    fun finish() {
        // The progress setter already invalidates; the animators then start together, with
        // durations of 900, 1100 and 1400 ms, so the rings finish one after another.
        progress = 100
        invalidate()

        ring1Animator.start()
        ring2Animator.start()
        ring3Animator.start()
    }

    init {
        isClickable = true

        // Indices below are positions in LoadingButtonStyleable.attrs; each value is read before
        // the array is recycled.
        val styledAttributes = context.obtainStyledAttributes(attrs, LoadingButtonStyleable.attrs, DEFAULT_STYLE, DEFAULT_STYLE)
        backgroundColor = styledAttributes.getColor(0, DEFAULT_COLOR)
        progressColor = styledAttributes.getColor(3, DEFAULT_COLOR)
        cornerRadius = styledAttributes.getDimension(2, DEFAULT_CORNER_RADIUS)
        text = TextFormatter.normalize(styledAttributes.getString(5).orEmpty().uppercase(), "...")
        completeText = styledAttributes.getString(1).orEmpty().uppercase()
        textSize = styledAttributes.getDimension(8, DEFAULT_TEXT_SIZE)
        textColor = styledAttributes.getColor(6, DEFAULT_COLOR)
        progressTextColor = styledAttributes.getColor(7, DEFAULT_COLOR)
        progress = styledAttributes.getInt(4, DEFAULT_PROGRESS)
        // The TypedArray must not be read after it is recycled.
        styledAttributes.recycle()

        // Paint colors are copied here, so later changes to these fields are not seen by onDraw.
        backgroundPaint.color = backgroundColor
        progressPaint.color = progressColor
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        progressTextPaint.color = progressTextColor
        progressTextPaint.textSize = textSize
        progressTextPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        progressTextPaint.setShadowLayer(3f, 0f, 2f, Color.parseColor("#33000000"))
        completeTextPaint.color = Color.WHITE
        completeTextPaint.textSize = textSize
        completeTextPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        completeTextPaint.setShadowLayer(3f, 0f, 2f, Color.parseColor("#33000000"))
        ring1Paint.color = Color.parseColor("#1A000000")
        ring2Paint.color = Color.parseColor("#33000000")
        ring3Paint.color = Color.parseColor("#20ab7d")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.run {
            // The first save/restore pair fills the whole background, clips to the filled part,
            // paints the fill, and draws the label in textPaint inside it.
            save()
            drawRoundRect(
                0f,
                0f,
                this@LoadingButton.width.toFloat(),
                this@LoadingButton.height.toFloat(),
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )
            clipRect(0f, 0f, progress / 100f * this@LoadingButton.width, this@LoadingButton.height.toFloat())
            drawRoundRect(
                0f,
                0f,
                this@LoadingButton.width.toFloat(),
                this@LoadingButton.height.toFloat(),
                cornerRadius,
                cornerRadius,
                progressPaint
            )
            // The label is drawn only while ring3Radius is under 100 px; at exactly 100 px neither
            // this label nor completeText is drawn.
            if (ring3Radius < 100) {
                drawCenteredText(
                    this,
                    textPaint,
                    text.uppercase(),
                    this@LoadingButton.width / 2f,
                    this@LoadingButton.height / 2f
                )
            }
            // Clips intersect, so restoring first lets the second clip cover the unfilled part
            // instead of an empty area.
            restore()
            save()
            clipRect(
                progress / 100f * this@LoadingButton.width,
                0f,
                this@LoadingButton.width.toFloat(),
                this@LoadingButton.height.toFloat()
            )
            // The same text in progressTextPaint, visible only to the right of the fill edge.
            drawCenteredText(
                this,
                progressTextPaint,
                text,
                this@LoadingButton.width / 2f,
                this@LoadingButton.height / 2f
            )
            restore()
            // The circles are drawn after restore, so no clip applies; ring 3 is drawn last and
            // covers the others.
            drawCircle(this@LoadingButton.width / 2f, this@LoadingButton.height / 2f, ring1Radius, ring1Paint)
            drawCircle(this@LoadingButton.width / 2f, this@LoadingButton.height / 2f, ring2Radius, ring2Paint)
            drawCircle(this@LoadingButton.width / 2f, this@LoadingButton.height / 2f, ring3Radius, ring3Paint)
            // Strictly over 100 px, so completeText appears only once ring 3 has grown past that
            // size.
            if (ring3Radius > 100) {
                drawCenteredText(
                    this,
                    completeTextPaint,
                    completeText.uppercase(),
                    this@LoadingButton.width / 2f,
                    this@LoadingButton.height / 2f
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The animators are rebuilt for the new width, so the rings end with a radius equal to the
        // view width.
        ring1Animator = ValueAnimator.ofFloat(0f, width.toFloat()).apply {
            duration = 900
            interpolator = AccelerateDecelerateInterpolator()
        }
        ring1Animator.addUpdateListener(LoadingButtonAnimationListener(this, 0))

        ring2Animator = ValueAnimator.ofFloat(0f, width.toFloat()).apply {
            duration = 1100
            interpolator = AccelerateDecelerateInterpolator()
        }
        ring2Animator.addUpdateListener(LoadingButtonAnimationListener(this, 1))

        ring3Animator = ValueAnimator.ofFloat(0f, width.toFloat()).apply {
            duration = 1400
            interpolator = AccelerateDecelerateInterpolator()
        }
        ring3Animator.addUpdateListener(LoadingButtonAnimationListener(this, 2))
    }

    companion object {
        /**
         * Zero is passed as both the default style attribute and the default style resource; a
         * color of 0 is fully transparent.
         */
        const val DEFAULT_STYLE = 0
        private val DEFAULT_COLOR = 0
        private val DEFAULT_CORNER_RADIUS = 0f
        private val DEFAULT_PROGRESS = 50
        private val DEFAULT_TEXT_SIZE = 20f
    }
}
