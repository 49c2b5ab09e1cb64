/*
 * Draws a moon: a filled circle with a region cut out by a curve and an arc, plus a ring of
 * rounded bars around it. setProgress stores the inverse of its argument. onDraw derives both the
 * cutout's endpoints and the number of bars from that stored value. onSizeChanged builds the
 * circle path and the PathMeasure that onDraw samples, so drawing needs a size pass to have run
 * first. The cutout is erased from the circle in an offscreen layer with a DST_OUT paint.
 */
package top.dratevex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import top.dratevex.common.R;
import top.dratevex.common.utils.CommonUtils;

public class LightProgressView extends View {

  /**
   * Measures circlePath so onDraw can turn fractions of the circumference into points on the
   * circle.
   */
  public PathMeasure pathMeasure;
  public Path outlinePath;
  public Path circlePath;
  public RectF bounds;
  public Paint moonPaint;
  public Paint cutoutPaint;

  /**
   * Scales how far the cutout curve bulges away from its chord. With 0.43 and a 100 px chord, the
   * control point sits 43 px from the chord's midpoint.
   */
  public float magicNum = 0.43f;
  /**
   * Holds 1 minus the value passed to setProgress, so 0 here means every bar is drawn.
   */
  public float progress = 0f;

  public int numOfHalo = 16; // 光晕的数量
  public float haloHeight = 7;// 光晕的长度、半径
  public float haloWidth = 2;// 光晕的宽度、一圈宽度
  /**
   * Computed from the default 16 at field initialization, then recomputed in the constructor once
   * numOfHalo is read from XML.
   */
  public float haloAngleStep = 360f / numOfHalo; // 光晕转动角度
  public float haloStep = 1f / numOfHalo; // 每个光晕对应的进度
  public int moonColor = Color.WHITE; // 中心月亮颜色
  public int haloColor = Color.WHITE; // 光晕颜色
  public float radius = 0; // 整个View圆形半径

  public LightProgressView(Context context) {
    super(context);
    // This constructor reads no XML, so the default sizes are only converted to pixels.
    haloHeight = CommonUtils.dpToPx(haloHeight);
    haloWidth = CommonUtils.dpToPx(haloWidth);
    init();
  }

  public LightProgressView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public LightProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.commonLightProgressView);
    if (ta != null) {
      // The defaults are converted before they serve as fallbacks, because getDimension already
      // returns pixels.
      haloHeight = CommonUtils.dpToPx(haloHeight);
      haloWidth = CommonUtils.dpToPx(haloWidth);
      haloHeight = ta.getDimension(R.styleable.commonLightProgressView_haloHeight, haloHeight);
      haloWidth = ta.getDimension(R.styleable.commonLightProgressView_haloWidth, haloWidth);
      numOfHalo = ta.getInteger(R.styleable.commonLightProgressView_numOfHalo, numOfHalo);
      magicNum = ta.getFloat(R.styleable.commonLightProgressView_magicNum, magicNum);
      moonColor = ta.getColor(R.styleable.commonLightProgressView_moonColor, moonColor);
      haloColor = ta.getColor(R.styleable.commonLightProgressView_haloColor, haloColor);
      ta.recycle();
    }
    haloAngleStep = 360f / numOfHalo;
    haloStep = 1f / numOfHalo;
    init();
  }

  private void init() {
    pathMeasure = new PathMeasure();
    outlinePath = new Path();
    circlePath = new Path();
    bounds = new RectF();

    moonPaint = new Paint();
    moonPaint.setColor(moonColor);
    moonPaint.setAntiAlias(true);
    moonPaint.setStyle(Paint.Style.FILL);

    cutoutPaint = new Paint();
    cutoutPaint.setColor(moonColor);
    cutoutPaint.setAntiAlias(true);
    cutoutPaint.setStyle(Paint.Style.FILL);
    // DST_OUT erases the destination wherever this paint draws, and only the paint's alpha
    // matters.
    cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

    // Without this call the framework may skip onDraw for a plain View.
    setWillNotDraw(false);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    float paddingLeft = getPaddingLeft();
    float paddingRight = getPaddingRight();
    float paddingTop = getPaddingTop();
    float paddingBottom = getPaddingBottom();
    // Reserves room outside the circle for the bars, equal to the bar length plus two bar widths.
    float startOffset = haloHeight + haloWidth * 2;

    bounds.set(paddingLeft + startOffset, paddingTop + startOffset, w - paddingRight - startOffset, h - paddingBottom - startOffset);

    circlePath.reset();
    // The radius comes from the shorter side. For example, w 200, h 100, no padding and a 22 px
    // offset give (100 − 44) / 2 = 28.
    if (w > h) {
      radius = (h - paddingTop - paddingBottom - 2 * startOffset) / 2;
    } else {
      radius = (w - paddingLeft - paddingRight - 2 * startOffset) / 2;
    }
    circlePath.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
    pathMeasure.setPath(circlePath, false);
  }

  public void setProgress(float progress) {
    // setProgress(1) stores 0, and setProgress(0.25) stores 0.75.
    this.progress = 1 - progress;
    postInvalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float[] p1 = {0, 0};
    float[] p2 = {0, 0};

    // p1 sits at 0.1 − 0.2·progress of the circumference up to progress 0.5, and at 1.1 −
    // 0.2·progress after that, so progress 1 puts it at 0.9.
    if (progress <= 1 / 2.0) {
      pathMeasure.getPosTan((-1 / 5f * progress + 0.1f) * pathMeasure.getLength(), p1, null);
    } else {
      pathMeasure.getPosTan((1 - 1 / 5f * progress + 0.1f) * pathMeasure.getLength(), p1, null);
    }

    // p2 moves faster than p1: at progress 1 it sits at 1 − 7/9·0.9 = 0.3 of the circumference.
    if (progress <= 0.1) {
      pathMeasure.getPosTan((0.1f - progress) * pathMeasure.getLength(), p2, null);
    } else {
      pathMeasure.getPosTan((1 - 7 / 9f * (progress - 0.1f)) * pathMeasure.getLength(), p2, null);
    }

    outlinePath.reset();
    outlinePath.moveTo(p1[0], p1[1]);
    float[] startPoint = {p1[0], p1[1]};
    float bx = bounds.centerX();
    float by = bounds.centerY();
    float distance = (float) Math.sqrt((startPoint[0] - p2[0]) * (startPoint[0] - p2[0]) + (startPoint[1] - p2[1]) * (startPoint[1] - p2[1]));

    // m and c describe the perpendicular bisector of the chord p1–p2, y = m·x + c, and the curve's
    // control point is placed on that line.
    float m = (startPoint[0] - p2[0]) / (p2[1] - startPoint[1]);
    float c = (p2[1] + startPoint[1]) / 2 - (startPoint[0] * startPoint[0] - p2[0] * p2[0]) / 2 / (p2[1] - startPoint[1]);
    float[] midPoint = {0, 0};
    float sqrt = (float) Math.sqrt(m * m + 1);
    // v is the change in x per unit of distance along the bisector, so the control point lands
    // distance·magicNum away from the chord's midpoint.
    float v = (float) (1 / sqrt);
    // The sign of m, and for positive m the quadrant of the points, decides which side of the
    // chord the curve bulges to. An m of 0 leaves the control point on the midpoint.
    if (m < 0) {
      midPoint[0] = (startPoint[0] + p2[0]) / 2 - v * distance * magicNum;
    } else if (m > 0) {
      // 调整圆弧凸起方向
      if (startPoint[0] > bx && startPoint[1] > by && p2[0] > bx) {
        midPoint[0] = (startPoint[0] + p2[0]) / 2 - v * distance * magicNum;
      } else {
        midPoint[0] = (startPoint[0] + p2[0]) / 2 + v * distance * magicNum;
      }
    } else {
      midPoint[0] = (startPoint[0] + p2[0]) / 2;
    }
    midPoint[1] = m * midPoint[0] + c;
    outlinePath.quadTo(midPoint[0], midPoint[1], p2[0], p2[1]);

    Pair<Float, Float> arc;
    bx = bounds.centerX();
    by = bounds.centerY();
    // Arc angles run clockwise from the positive x axis, with y pointing down. When p2 is below
    // and to the right of the centre, the start angle is asin of its vertical offset, and the
    // sweep ends at p1's angle.
    if (p2[0] > bx && p2[1] > by) {
      float a1 = (float) Math.toDegrees(Math.asin((p2[1] - by) / radius));
      float b1 = (float) Math.toDegrees(Math.asin((p1[1] - by) / radius));
      arc = new Pair<>(a1, b1 - a1);
    } else {
      // angle is p2's counter-clockwise angle, so 360 − angle gives the clockwise start. For
      // example, p2 straight above the centre gives 90 and a start of 270.
      float angle;
      if (p2[0] > bx) {
        if (p2[1] < by) {
          angle = (float) Math.toDegrees(Math.asin((by - p2[1]) / radius));
        } else {
          angle = 0f;
        }
      } else if (p2[1] < by) {
        angle = 180f - (float) Math.toDegrees(Math.asin((by - p2[1]) / radius));
      } else {
        angle = (float) Math.toDegrees(Math.asin((p2[1] - by) / radius)) + 180f;
      }
      arc = new Pair<>(360f - angle, angle - (float) Math.toDegrees(Math.asin((by - p1[1]) / radius)));
    }

    RectF oval = new RectF(bounds);
    // The arc runs on an oval 2 px larger on each side, so the cut reaches just past the moon's
    // edge.
    oval.set(oval.left - 2, oval.top - 2, oval.right + 2, oval.bottom + 2);
    outlinePath.arcTo(oval, arc.first, arc.second);
    outlinePath.moveTo(p1[0], p1[1]);
    outlinePath.close();
    // The offscreen layer limits DST_OUT to the moon's pixels instead of whatever lies under the
    // view.
    canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
    // Restores the moon colour, because the bar loop below leaves moonPaint set to haloColor.
    moonPaint.setColor(moonColor);
    canvas.drawPath(circlePath, moonPaint);
    canvas.drawPath(outlinePath, cutoutPaint);
    canvas.restore();

    canvas.save();
    canvas.translate(bounds.centerX(), bounds.centerY());
    // With 16 bars, a stored progress of 0.5 gives 16 − 8 = 8 bars.
    int num = numOfHalo - (int) (progress / haloStep);
    float rw = haloWidth / 2;
    moonPaint.setColor(haloColor);

    for (int i = 0; i < num; i++) {
      // After the translation, this bar runs from the top padding edge down by haloHeight, centred
      // on x, so the bars sit in the gap reserved by startOffset.
      RectF outlineRect = new RectF(-rw, -bounds.centerY() + getPaddingTop(), rw, haloHeight - bounds.centerY() + getPaddingTop());
      canvas.drawRoundRect(outlineRect, rw, rw, moonPaint);
      // Each rotation turns about the centre, so the first bar points up and the rest follow
      // clockwise, 22.5° apart with 16 bars.
      canvas.rotate(haloAngleStep);
    }
    canvas.restore();
  }
}
