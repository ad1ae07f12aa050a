/*
 * Draws a circular gauge: a grey border and an optional filled disc, a ring of ticks with optional
 * labels, an arc track with a progress arc that may use a sweep gradient, a two-tone pointer, a
 * centre hub, and the title and value text below it. All drawing happens after the canvas origin
 * is moved to the view centre, and angles run clockwise from 3 o'clock, so the dial spans
 * sweepAngle degrees starting at startAngle. setValue turns a value into a percent, and animateTo
 * animates from progress toward that percent. onDraw reads displayPercent, scales it to 0..1 and
 * hands it to the arc, pointer and text steps. setRange adds three coloured bands and recolours
 * the centre according to where the current value lies, while onMeasure keeps the view square and
 * onSizeChanged stores its size and rebuilds the arc rectangle that drawing needs.
 */
package com.melrivex.ysy.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.anim.ElasticInterpolator;
import com.melrivex.ysy.util.StringUtil;

public class DashboardPanel extends View {

    //画笔集合
    private Paint valueTextPaint;//数值和单位画笔
    private Paint progressPaint;//画圆弧画笔
    private Paint arcBackgroundPaint; //背景圆弧画笔
    private Paint pointerPaint;//指针画笔
    private Paint pointerShadowPaint;//指针阴影画笔
    private Paint pointerCenterPaint;//指针中心圆点画笔
    private Paint tickPaint;//刻度画笔
    private Paint borderPaint; //外边框画笔
    private Paint backgroundPaint;//背景画笔
    private Paint centerFillPaint; //中心圆填充画笔
    private Paint centerStrokePaint;//指针中心圆心画笔
    private Paint rangePaint;
    //指针
    private RectF pointerRect;
    //外边框尺寸
    private int width;
    private int height;
    //内边填充距离
    private int padding = 30;
    //圆弧外切正方形
    private RectF arcRect;
    //计量刻度个数
    private int tickCount;
    /**
     * Ticks per label; readAttributes sets this to 5, so every fifth tick is a major tick that
     * carries the next label.
     */
    private int labelStep = 3;
    //刻度分布范围度
    private int startAngle = 150;
    /**
     * With startAngle 150 and sweepAngle 240 the dial runs clockwise from the lower left (150°)
     * over the top to the lower right (30°), leaving a 120° gap centred at the bottom.
     */
    private int sweepAngle = 240;
    private Context context;
    //动画进度百分比(渐进比)
    float progress = 0;
    private int progressColor;
    private int centerColor;
    /**
     * 0 means no filled disc is drawn inside the border.
     */
    private int backgroundColor = 0;
    //插补器
    TimeInterpolator interpolator = new ElasticInterpolator();
    //进度画笔宽度
    private int arcWidth;
    //字体单位
    private int textSize;
    //正常状态下的字体颜色
    private int normalColor;
    //提示字符
    private String valueText = "";
    //计量单位
    private String unitText = "";
    //标题
    private String titleText = "";
    //中心圆半径
    private int centerRadius;
    //动画
    private ValueAnimator animator;
    private long animDuration;
    private float minValue;
    private float maxValue;
    /**
     * Both are null until setRange is called, and again after clearRange. The range bands are
     * drawn only while both are set.
     */
    private Float rangeStart;
    private Float rangeEnd;
    /**
     * Last value passed to setValue; setRange compares it with the range ends to pick the centre
     * colour.
     */
    float value;
    /**
     * Percent on a 0..100 scale that onDraw actually draws; onDraw divides it by 100.
     */
    float displayPercent;
    private CharSequence[] labels = null;
    /**
     * 由[startColor, endColor]指定的渐变圆
     */
    private int gradientStartColor;
    /**
     * Both colours must be non-zero for updateGradient to install the gradient on the progress
     * paint.
     */
    private int gradientEndColor;
    private PanelAttributes config;

    public DashboardPanel(Context context) {
        this(context, null);
    }

    public DashboardPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read into config first, because readAttributes and initPaints take their
        // sizes and colours from it.
        config = new PanelAttributes(context, attrs, defStyleAttr);
        initFromContext(context);
    }

    private void initFromContext(Context context) {
        this.context = context;
        // Must run before initPaints, because the paints read arcWidth, progressColor, centerColor
        // and normalColor, which are set here.
        readAttributes();
        initPaints();
    }

    private void initPaints() {
        // 绘制边框
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(getResources().getColor(R.color.gray));
        borderPaint.setDither(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(2);
        backgroundPaint.setDither(true);
        //背景圆弧画笔
        arcBackgroundPaint = new Paint();
        arcBackgroundPaint.setAntiAlias(true);
        arcBackgroundPaint.setStrokeWidth(arcWidth);
        arcBackgroundPaint.setStyle(Paint.Style.STROKE);
        arcBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBackgroundPaint.setColor(getResources().getColor(R.color.lightgray));
        arcBackgroundPaint.setDither(true);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
        progressPaint.setDither(true);
        centerFillPaint = new Paint();
        centerFillPaint.setAntiAlias(true);
        centerFillPaint.setStyle(Paint.Style.FILL);
        centerFillPaint.setDither(true);
        centerStrokePaint = new Paint();
        centerStrokePaint.setAntiAlias(true);
        centerStrokePaint.setColor(centerColor);
        centerStrokePaint.setStrokeWidth(centerRadius);
        centerStrokePaint.setStyle(Paint.Style.STROKE);
        centerStrokePaint.setDither(true);
        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setColor(normalColor);
        valueTextPaint.setStrokeWidth(1);
        valueTextPaint.setStyle(Paint.Style.FILL);
        valueTextPaint.setDither(true);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(getResources().getColor(R.color.gray));
        tickPaint.setStrokeWidth(2);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setDither(true);
        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setStrokeWidth(20);
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setDither(true);
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(getResources().getColor(R.color.whitesmoke));
        pointerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointerPaint.setDither(true);
        pointerShadowPaint = new Paint();
        pointerShadowPaint.setAntiAlias(true);
        pointerShadowPaint.setColor(getResources().getColor(R.color.lightgray));
        pointerShadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointerShadowPaint.setDither(true);
        pointerCenterPaint = new Paint();
        pointerCenterPaint.setAntiAlias(true);
        pointerCenterPaint.setColor(getResources().getColor(R.color.gray));
        pointerCenterPaint.setStyle(Paint.Style.FILL);
        pointerCenterPaint.setDither(true);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(config.getLabelColor());
        labelPaint.setTextSize(config.getLabelSize());
    }

    private Paint labelPaint;

    /**
     * Returns 0 for a null or empty string instead of measuring it.
     */
    private float measureTextWidth(Paint paint, String str) {
        float iRet = 0;
        if (!TextUtils.isEmpty(str)) {
            iRet = paint.measureText(str);
        }
        return iRet;
    }

    private void readAttributes() {
        // width is still 0 during construction, so this gives 0; drawCenter and drawPointer
        // recompute centerRadius from the measured width on every draw.
        centerRadius = width / 15;
        labels = config.getItems();
        labelStep = 5;
        if (labels != null && labels.length != 0) {
            // Labels sit on every labelStep-th tick, so n labels need (n-1)*labelStep+1 ticks; for
            // example, 7 labels give 31 ticks, with labels on ticks 0, 5, ..., 30.
            this.tickCount = (labels.length - 1) * labelStep + 1;
        } else {
            labels = new String[0];
            // Without labels the dial gets 36 plain ticks.
            this.tickCount = 36;
        }
        textSize = config.getTextSize();
        normalColor = config.getTextColor();
        titleText = config.getTitle();
        arcWidth = config.getRadius();
        unitText = config.getSubtitle();
        backgroundColor = config.getBackgroundColor();
        gradientStartColor = config.getTickColor();
        gradientEndColor = config.getBorderColor();
        // minValue and maxValue bound the scale used by setValue, drawValueText and the range
        // bands.
        minValue = config.getValue();
        maxValue = config.getMaxValue();
        progressColor = config.getLineColor();
        centerColor = config.getNeedleColor();
        // A line width of 0 means no explicit padding; the arc is then inset by its own stroke
        // width plus 10.
        if (config.getLineWidth() == 0) {
            padding = arcWidth + 10;
        } else {
            padding = config.getLineWidth();
        }
    }

    /**
     * 写该方法的作用是为了给外部提供一个接口，用以修改进度
     *
     * @param value
     */
    public void setValue(float value) {
        this.value = value;
        // Maps the value linearly to 0..100 and animates to it; for example, min 0, max 200 and
        // value 50 give 25.
        setPercent(((value - minValue) / (maxValue - minValue)) * 100);
    }

    public void setRange(float start, float end) {
        rangeStart = start;
        rangeEnd = end;
        // Below start uses the warn colour, above end uses the end colour, and anything else uses
        // the start colour; these are the same colours drawTicks uses for the three bands.
        if (value < start) {
            setCenterColor(config.getWarnColor());
        } else if (value > end) {
            setCenterColor(config.getEndColor());
        } else {
            setCenterColor(config.getStartColor());
        }
    }

    /**
     * Drops the range bands and gives the centre its configured colour again, as before setRange.
     */
    public void clearRange() {
        rangeStart = null;
        rangeEnd = null;
        setCenterColor(config.getNeedleColor());
    }

    public void setCenterColor(int color) {
        this.centerColor = color;
        centerStrokePaint.setColor(color);
        invalidate();
    }

    public void setPercent(float percent) {
        animateTo(percent);
    }

    /**
     * 绘制圆環背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        //绘制边框背景
        canvas.drawCircle(0, 0, width / 2 - 2, borderPaint);
        canvas.save();
        // A zero colour skips the disc and leaves only the border ring; the disc radius is 2 px
        // inside the border radius.
        if (backgroundColor != 0) {
            backgroundPaint.setColor(backgroundColor);
            canvas.drawCircle(0, 0, width / 2 - 4, backgroundPaint);
        }
    }

    /**
     * 绘制圆弧
     *
     * @param canvas
     * @param percent
     */
    private void drawArcProgress(Canvas canvas, float percent) {
        //绘制圆弧背景
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcBackgroundPaint);
        //绘制圆弧
        if (percent > 1) {
            percent = (float) 1;
        }
        if (percent <= 0) {
            return;
        }
        canvas.drawArc(arcRect, startAngle, percent * sweepAngle,
                false, progressPaint);
    }

    /**
     * 绘制指针
     *
     * @param canvas
     * @param percent
     */
    private void drawPointer(Canvas canvas, float percent) {
        // Recomputed on each draw because width is only known after layout.
        centerRadius = width / 15;
        pointerRect = new RectF(-centerRadius / 2, -centerRadius / 2, centerRadius / 2, centerRadius / 2);
        canvas.save();
        // The pointer paths point along +y (straight down, 90°), so this rotation puts the tip at
        // startAngle + percent*sweepAngle; with 150 and 240, percent 0 rotates by -300 to 150°,
        // 0.5 rotates by -180 to straight up, and 1 rotates by -60 to 30°.
        canvas.rotate(sweepAngle * (percent - (float) 0.5) - 180, 0, 0);
        // The needle is made of two mirrored halves: path and path2 sweep 90° of the hub circle in
        // opposite directions and then run to a tip at height/2 - padding - arcWidth from the
        // centre. Drawing path2 with the shadow paint and path with the light paint gives a
        // two-tone needle.
        Path path = new Path();
        path.moveTo(0, centerRadius / 2);
        path.arcTo(pointerRect, 270, -90);
        path.lineTo(0, height / 2 - padding - arcWidth);
        path.lineTo(0, centerRadius / 2);
        path.close();

        Path path2 = new Path();
        path2.moveTo(0, centerRadius / 2);
        path2.arcTo(pointerRect, 270, 90);
        path2.lineTo(0, height / 2 - padding - arcWidth);
        path2.lineTo(0, centerRadius / 2);
        path2.close();

        // Small hub dot, drawn last so it covers both halves.
        Path path3 = new Path();
        path3.addCircle(0, 0, centerRadius / 4, Path.Direction.CW);

        canvas.drawPath(path2, pointerShadowPaint);
        canvas.drawPath(path, pointerPaint);
        canvas.drawPath(path3, pointerCenterPaint);
        canvas.restore();
    }

    /**
     * 绘制文字
     *
     * @param canvas
     * @param percent
     */
    private void drawValueText(Canvas canvas, float percent) {
        //绘制文字
        valueTextPaint.setTextSize(textSize);
        // Relies on pointerLength, which drawCenter sets earlier in onDraw through drawDashboard;
        // the title sits 2 pointerLength below the centre, and the value, in 1.2x text, sits 2.8
        // pointerLength below it.
        float titleWidth = valueTextPaint.measureText(titleText);
        canvas.drawText(titleText,
                -titleWidth / (float) 2, pointerLength * (float) 2, valueTextPaint);
        //绘制速度值
        valueTextPaint.setTextSize(textSize * (float) 1.2);
        // Shows the scale value for the drawn percent rather than the stored value; for example,
        // min 0, max 200 and percent 0.25 give 50, formatted by StringUtil.formatOneDecimal, with
        // unitText appended when it is non-empty.
        valueText = StringUtil.formatOneDecimal(minValue + (maxValue - minValue) * percent) + (TextUtils.isEmpty(unitText) ? "" : unitText);
        float valueWidth = valueTextPaint.measureText(valueText);
        canvas.drawText(valueText,
                -valueWidth / (float) 2, pointerLength * (float) 2.8, valueTextPaint);
    }

    private int pointerLength;

    /**
     * 绘制中心圆
     *
     * @param canvas
     */
    private void drawCenter(Canvas canvas) {
        centerRadius = width / 15;
        // For example, width 600 gives centerRadius 40 and pointerLength 80 + 2 = 82; the outer
        // ring is stroked at that radius with a stroke as wide as centerRadius.
        pointerLength = centerRadius * 2 + centerRadius / 20;
        centerStrokePaint.setStrokeWidth(centerRadius);
        centerFillPaint.setColor(centerColor);
        canvas.drawCircle(0, 0, centerRadius, centerFillPaint);
        centerFillPaint.setColor(getResources().getColor(R.color.gray));
        canvas.drawCircle(0, 0, centerRadius, centerFillPaint);
        canvas.drawCircle(0, 0, pointerLength, centerStrokePaint);
    }

    /**
     * 绘制刻度
     *
     * @param canvas
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        // Turns the canvas so that straight up, where each tick is drawn, points at startAngle;
        // with 150 the rotation is -120, and 270 - 120 = 150.
        canvas.rotate(-(180 - startAngle + 90), 0, 0);
        int squareHeight = -height / 2;
        // Ticks start just inside the arc ring, measured upward from the centre, which is negative
        // y.
        int tickStartY = squareHeight + padding + arcWidth;
        // Bands are drawn only when the range is set, non-empty and inside [minValue, maxValue].
        if (rangeStart != null && rangeEnd != null && rangeEnd > rangeStart && rangeStart >= minValue && rangeEnd <= maxValue) {
            // The three sweeps split sweepAngle in proportion to the value spans; for example, min
            // 0, max 100, range 30..70 and sweep 240 give 72°, 96° and 72°.
            float startrange = (rangeStart - minValue) * sweepAngle / (maxValue - minValue);
            float range = (rangeEnd - rangeStart) * sweepAngle / (maxValue - minValue);
            float lastrange = (maxValue - rangeEnd) * sweepAngle / (maxValue - minValue);
            int r = padding + arcWidth + 15;
            // The band circle sits 15 px further in than the tick start. Its bottom edge uses
            // width, so it relies on the square size that onMeasure enforces.
            RectF rect = new RectF(-width / 2 + getPaddingLeft() + r, getPaddingTop() - height / 2 + r, width / 2 - getPaddingRight() - r, width / 2 - getPaddingBottom() - r);
            rangePaint.setColor(config.getWarnColor());
            // Starting at -90, which is straight up in this rotated frame, puts the first band at
            // startAngle, and each later band begins where the previous one ended.
            canvas.drawArc(rect, -90, startrange, false, rangePaint);
            rangePaint.setColor(config.getStartColor());
            canvas.drawArc(rect, -90 + startrange, range, false, rangePaint);
            rangePaint.setColor(config.getEndColor());
            canvas.drawArc(rect, -90 + startrange + range, lastrange, false, rangePaint);
        }
        // Angle between neighbouring ticks; for example, 31 ticks over 240° are 8° apart.
        float degreeStep = (sweepAngle) / ((tickCount - 1) * (float) 1.0);
        for (int i = 0; i < tickCount; i++) {
            canvas.save();
            canvas.rotate(i * degreeStep, 0, 0);
            // Major ticks are 20 px long and minor ticks 10 px. Inside this branch i % labelStep
            // is 0, so a label is drawn whenever labels is non-empty; it is taken at index i /
            // labelStep, which the tickCount formula keeps within the array.
            if (i == 0 || i % labelStep == 0) {
                canvas.drawLine(0, tickStartY + 5, 0, tickStartY + 25, tickPaint);
                if (labels.length > i % labelStep) {
                    String text = labels[i / labelStep].toString();
                    Paint.FontMetricsInt fontMetrics = labelPaint.getFontMetricsInt();
                    // The baseline puts the label below the major tick, half the font height past
                    // tickStartY + 30, and the x offset centres it on the tick.
                    int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 + (tickStartY + 30);
                    canvas.drawText(text, -measureTextWidth(labelPaint, text) / 2, baseline, labelPaint);
                }
            } else {
                canvas.drawLine(0, tickStartY + 5, 0, tickStartY + 15, tickPaint);
            }
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * 绘制圆弧均分时的颜色渐变底色
     */
    private void updateGradient() {
        // The rectangle is rebuilt first because it depends on the new size.
        updateArcRect();
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            //只有两种渐变颜色的时候，才能构造出渐变
            SweepGradient sweepGradient =
                    new SweepGradient(0, 0, new int[]{gradientStartColor, gradientEndColor}, null);
            Matrix matrix = new Matrix();
            // SweepGradient starts at 3 o'clock; rotating it 90° moves the colour seam to the
            // bottom, into the dial's gap, so the colours run from start to end clockwise around
            // the visible arc.
            matrix.preRotate(90, 0, 0);
            sweepGradient.setLocalMatrix(matrix);
            progressPaint.setShader(sweepGradient);
        }
    }

    /**
     * 更新圆弧绘制的曲线弧度尺寸
     */
    private void updateArcRect() {
        // The rectangle is centred on the origin and inset by padding on every side. Its bottom
        // edge uses width, so it matches the square view that onMeasure produces.
        arcRect = new RectF(-width / 2 + padding + getPaddingLeft(), getPaddingTop() - height / 2 + padding,
                width / 2 - getPaddingRight() - padding, width / 2 - getPaddingBottom() - padding);
    }

    /**
     * 开始执行动画
     *
     * @param percent 达到的百分比()
     */
    private void animateTo(float percent) {
        // A running animation is cancelled so that only one animator drives the panel.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Duration is 25 ms per whole percentage point, and the cast truncates before the
        // multiplication, so moving from 0 to 12.7 takes 12 * 25 = 300 ms.
        animDuration = (long) Math.abs(percent - progress) * 25;
        animator = ValueAnimator.ofFloat(progress, percent).setDuration(animDuration);
        animator.setInterpolator(interpolator);
        // Both listeners receive this panel, and the end listener also receives the target
        // percent.
        animator.addUpdateListener(new PanelAnimatorUpdateListener(this));
        animator.addListener(new PanelAnimatorEndListener(this, percent));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // displayPercent is on a 0..100 scale, but the draw steps work on 0..1.
        float percent = displayPercent / (float) 100;
        // All later drawing uses coordinates relative to the view centre.
        canvas.translate(width / 2, height / 2); //将位置移动画布中心
        drawBackground(canvas);
        // Order matters: drawDashboard sets pointerLength before drawValueText uses it, and the
        // pointer is drawn over the ticks and the centre.
        drawDashboard(canvas);
        drawProgress(canvas, percent);
        drawValueText(canvas, percent);
    }

    /**
     * 绘制仪表盘
     *
     * @param canvas
     */
    private void drawDashboard(Canvas canvas) {
        drawTicks(canvas);
        drawCenter(canvas);
    }

    private void drawProgress(Canvas canvas, float percent) {
        drawArcProgress(canvas, percent);
        drawPointer(canvas, percent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // 保证宽高一致
        int widthSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // width and height must be stored before updateGradient runs, because the arc rectangle is
        // built from them.
        updateGradient();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Sets the drawn percent to progress, the percent that animateTo starts from.
        displayPercent = progress;
    }
}
