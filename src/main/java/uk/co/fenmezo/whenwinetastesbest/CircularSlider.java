/*
 * Draws a circular dial and lets the user drag a thumb around it. In 24-hour mode the track has 24
 * coloured hour segments; otherwise it has 7 day segments. Labels and tick marks sit outside the
 * track. setData supplies each segment's category and an optional thumb position. onSizeChanged
 * fixes the centre and radius that every drawing helper reads through pointX and pointY, and
 * onDraw draws arcs, labels, ticks and then the thumb. A touch that lands on the thumb starts a
 * drag. Each move then goes through updateAngle, which turns the touch into an angle and then a
 * progress value and reports it to the listener.
 */
package uk.co.fenmezo.whenwinetastesbest;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalTime;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class CircularSlider extends View {

    /**
     * Called from updateAngle during a drag: onValueChanged after every move with the normalized
     * progress, preceded by at most one wrap method when the thumb crosses the top of the dial
     * between two touch events.
     */
    public interface OnSliderChangeListener {
        void onValueChanged(double value);

        void onWrappedForward();

        void onWrappedBackward();
    }
    
    /**
     * Category per ring segment, read by index in drawHourArcs or drawDayArcs; while null every
     * segment is drawn with defaultPaint.
     */
    private List<? extends FlavourCategory> values;
    
    private final DateTimeFormatter dayFormatter;

    private OnSliderChangeListener listener;
    private boolean active = true;
    /**
     * Drawn by drawThumb as a thumbSize square centred on knobX, knobY.
     */
    private Drawable thumb = Objects.requireNonNull(ContextCompat.getDrawable(this.getContext(), R.drawable.circular_track_thumb));
    private int centerY;

    /**
     * Clockwise fraction of a turn from the top, in (0, 1], set by progressAt; updateAngle
     * compares its old and new value to detect wraps.
     */
    private double progress;
    private int centerX;

    /**
     * Space in px kept between the shorter view side and the outer edge of the track, subtracted
     * from radius in onSizeChanged.
     */
    private int padding = this.toPx(50);
    private int radius;

    /**
     * Replaced in readAttributes when styled attributes are available, before the paints take it
     * as their stroke width.
     */
    private int strokeWidth = this.toPx(100);
    private int thumbSize;

    private int attrColor;
    /**
     * Angle of the dial's zero point, the top, which progressAt measures from.
     */
    private double angleOffset = Math.PI / 2;
    /**
     * Thumb angle in radians, counter-clockwise from the positive x axis; π/2 keeps the thumb at
     * the top until setData or a drag changes it.
     */
    private double angle = Math.PI / 2;
    private boolean dragging;
    /**
     * Written by drawThumb and read by the ACTION_DOWN hit test, so the hit test uses the last
     * drawn thumb position; before the first draw both are 0.
     */
    private int knobX;
    private boolean showNumericLabels = true;
    private boolean is24Hour = true;
    private int knobY;
    private final DateTimeFormatter hourFormatter = DateTimeFormat.forPattern("H:mm");
    private final Paint fruitPaint = new Paint();
    private final Paint defaultPaint = new Paint();
    private final Paint notPurchasedPaint = new Paint();
    private final Paint tickPaint;
    private final TextPaint labelPaint;
    private final RectF arcBounds = new RectF();
    
    public CircularSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayFormatter = DateTimeFormat.forPattern("EEE");
        this.readAttributes(context, attrs);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4.0f);
        paint.setColor(
            ContextCompat.getColor(this.getContext(), R.color.wineVanilla)
        );
        this.tickPaint = paint;

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(
            ContextCompat.getColor(this.getContext(), R.color.textBody)
        );
        textPaint.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 
                14.0f, 
                this.getContext().getResources().getDisplayMetrics()
            )
        );
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(
            Typeface.create(Typeface.SERIF, Typeface.BOLD)
        );
        this.labelPaint = textPaint;
    }

    private void drawLabels(
        int stepDegrees,
        List<String> allLabels,
        Canvas canvas
    ) {
        // zip pairs angles with labels and stops at the shorter list. 24-hour mode: step 45 gives
        // 9 angles, 90, 45 … -270, for 9 labels. Day mode: step 51 gives 8 angles, 90, 39, -12 …,
        // for 7 labels, so the last angle goes unused. The angles fall, so labels run clockwise
        // from the top.
        for (Pair labelWithAngle : (List<Pair<Integer, String>>) CollectionsKt.zip(
            RangesKt.step(
                RangesKt.downTo(
                    90,
                    -270
                ),
                stepDegrees
            ),
            allLabels
        )) {
            canvas.save();
            // getFirst() supplies the label's angle in degrees and getSecond() its text.
            double angle = Math.toRadians(((Number) labelWithAngle.getFirst()).intValue());
            // Labels sit 40dp outside the track radius.
            float x = this.pointX(this.radius + this.toPx(40), angle);
            float y = this.pointY(this.radius + this.toPx(40), angle);

            // Compute rotation angle so text fits nicely
            int rotation = 90 - ((Number) labelWithAngle.getFirst()).intValue();
            // Labels on the lower half would read upside down, so they turn a further half turn.
            // Example: at -45 degrees the rotation is 135, which becomes 315.
            if (135 <= rotation && rotation < 226) {
                rotation += 180;
            }
            canvas.rotate((float) rotation, x, y);

            canvas.drawText((String) labelWithAngle.getSecond(), x, y, this.labelPaint);
            canvas.restore();
        }
    }

    private void drawThumb(Canvas canvas) {
        // Screen y grows downward, so the sine term is subtracted, as in pointX and pointY.
        this.knobX = (int) ((double) this.centerX + (double) this.radius * Math.cos(this.angle));
        this.knobY = (int) ((double) this.centerY - (double) this.radius * Math.sin(this.angle));

        canvas.save();
        this.thumb.setBounds(
            this.knobX - this.thumbSize / 2,
            this.knobY - this.thumbSize / 2,
            this.knobX + this.thumbSize / 2,
            this.knobY + this.thumbSize / 2
        );

        // Canvas rotation is clockwise in degrees while angle is counter-clockwise in radians, so
        // this turns the drawable by minus the angle; at the top (π/2) it is 270.
        float thumbAngle = (float) 360 - (float) Math.toDegrees(this.angle);
        canvas.rotate(thumbAngle, (float) this.knobX, (float) this.knobY);
        this.thumb.draw(canvas);
        canvas.restore();
    }

    /**
     * In 24-hour mode progress passes through unchanged; otherwise it is shifted a sixteenth of a
     * turn and wrapped into [0, 1). Example: 0.95 becomes 0.0125.
     */
    private double normalize(double time) {
        return this.is24Hour ? time : (time + (float) 0.0625) % 1;
    }

    /**
     * NOT_PURCHASED gets the thin 2dp stroke set in readAttributes; the other two paints use the
     * track width. Both callers check for a null category before calling.
     */
    private Paint paintFor(FlavourCategory category) {
        switch (category) {
            case ROOT:
            case UNFAVOURABLE:
            case LEAF:
            case SPECIAL_FRUIT:
                return defaultPaint;
            case FRUIT:
            case FLOWER:
                return fruitPaint;
            case NOT_PURCHASED:
                return notPurchasedPaint;
            default:
                throw new NoWhenBranchMatchedException();                
        } 
    }

    /**
     * One radial tick per value of the progression, in degrees; every bigEvery-th tick, counting
     * from index 0, is 30dp long and the rest 20dp, all starting 10dp outside the radius. With
     * onDraw's -180..180 step 15 that is 25 ticks, long every 45 degrees.
     */
    private void drawMinorTicks(
        IntProgression ticksLarge,
        int bigEvery,
        Canvas canvas
    ) {
        Iterable tickSource = ticksLarge;
        Collection tickDegrees = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickSource, 10));
        Iterator iterator = tickSource.iterator();
        while (iterator.hasNext()) {
            tickDegrees.add((double) ((IntIterator) iterator).nextInt());
        }
        Collection tickAngles = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickDegrees, 10));
        iterator = tickDegrees.iterator();
        while (iterator.hasNext()) {
            double degrees = ((Number) iterator.next()).doubleValue();
            tickAngles.add(Math.toRadians(degrees));
        }
        int index = 0;
        iterator = tickAngles.iterator();
        while (iterator.hasNext()) {
            Object current = iterator.next();
            int tickIndex = index++;
            if (tickIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            double angle = ((Number) current).doubleValue();
            int tickLength = this.toPx(tickIndex % bigEvery == 0 ? 30 : 20);
            canvas.drawLine(
                this.pointX(
                    this.radius + this.toPx(10),
                    angle
                ),
                this.pointY(this.radius + this.toPx(10), angle),
                this.pointX(this.radius + tickLength, angle),
                this.pointY(this.radius + tickLength, angle),
                this.tickPaint
            );
        }
    }

    private void drawDayArcs(Canvas canvas) {
        for (int i = 0; i < 7; ++i) {
            int dayDegrees = 360;
            // The divisor is 15, so start = -114 + i × 360/7 degrees with a 48-degree sweep;
            // canvas arcs run clockwise from 3 o'clock, so day 0 spans -114 to -66, centred on the
            // top, with about 3.4 degrees between days.
            double startAngle = (double) -90 - (double) dayDegrees / ((double) 2 * 15 / (double) 2) + (double) i * ((double) dayDegrees / (double) 7);
            double sweepAngle = (double) dayDegrees / 7.5;
            // A values list with fewer than 7 entries throws IndexOutOfBoundsException here.
            FlavourCategory category = values == null ? null : values.get(i);
            Paint dayFillPaint = category == null ? null : paintFor(category);
            if (dayFillPaint == null) {
                dayFillPaint = defaultPaint;
            }
            canvas.drawArc(
                arcBounds,
                (float) startAngle,
                (float) sweepAngle,
                false,
                dayFillPaint
            );
        }
    }

    private void drawHourArcs(Canvas canvas) {
        for (int hourIndex = 0; hourIndex < 24; ++hourIndex) {
            // Each hour owns 15 degrees but sweeps 15.1, just overlapping the next. Hours 0, 6, 12
            // and 18 start 1 degree later and sweep 14.1, ending at the same place, which leaves a
            // 1-degree gap at top, right, bottom and left. Example: hour 6 runs from 1 to 15.1.
            double hourSweep = 15.1;
            int startAngle = hourIndex * 15;
            if (hourIndex % 6 == 0) {
                hourSweep = 14.1;
                startAngle += 1;
            }
            // Subtracting 90 moves hour 0 from 3 o'clock to the top.
            startAngle -= 90;
            startAngle %= 360;
            // A values list with fewer than 24 entries throws IndexOutOfBoundsException here.
            FlavourCategory category = values == null ? null : values.get(hourIndex);
            Paint flavourFillPaint = category == null ? null : paintFor(category);
            if (flavourFillPaint == null) {
                flavourFillPaint = defaultPaint;
            }
            canvas.drawArc(
                arcBounds,
                (float) startAngle,
                (float) hourSweep,
                false,
                flavourFillPaint
            );
        }
    }

    private void drawMinuteTicks(Canvas canvas) {
        // IntRange is inclusive, so 21 ticks are drawn at equal steps rising (counter-clockwise on
        // screen) from about 115.9 degrees; indices 0, 3, …, 18 give 7 long ticks.
        Iterable tickSource = new IntRange(0, 20);
        Collection tickDegrees = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickSource, 10));
        Iterator iterator = tickSource.iterator();
        while (iterator.hasNext()) {
            tickDegrees.add(115.89928057553956 + ((IntIterator) iterator).nextInt() * 17.102137767220903);
        }
        Collection tickAngles = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickDegrees, 10));
        iterator = tickDegrees.iterator();
        while (iterator.hasNext()) {
        	double degrees = ((Number) iterator.next()).doubleValue();
            tickAngles.add(Math.toRadians(degrees));
        }
        int index = 0;
        iterator = tickAngles.iterator();
        while (iterator.hasNext()) {
        	Object current = iterator.next();
            int tickIndex = index++;
            if (tickIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            double angle = ((Number) current).doubleValue();
            
            int tickLength;
            if (tickIndex % 3 == 0) {
            	tickLength = this.toPx(30);
            } else {
            	tickLength = this.toPx(20);
            }

            canvas.drawLine(
                this.pointX(
                    this.radius + 
                    this.toPx(10),
                    angle
                ),
                this.pointY(this.radius + this.toPx(10), angle),
                this.pointX(this.radius + tickLength, angle),
                this.pointY(this.radius + tickLength, angle),
                this.tickPaint
            );
        }
    }

    private List<String> getDayLabels() {
        // Monday of the current week at midnight in the default time zone, so label 0 is Monday,
        // printed as the short day name of the default locale.
        DateTime startOfWeek = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY);
        Iterable dayOffsets = RangesKt.until(0, 7);
        Collection days = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayOffsets, 10));
        Iterator iterator = dayOffsets.iterator();
        while (iterator.hasNext()) {
        	int offset = ((IntIterator) iterator).nextInt();
            days.add(startOfWeek.plusDays(offset));
        }
        DateTimeFormatter formatter = this.dayFormatter;
        Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
        Iterator dayIterator = days.iterator();
        while (dayIterator.hasNext()) {
        	Object day = dayIterator.next();
            labels.add(formatter.print((ReadableInstant) day));
        }
        List allLabels = (List) labels;
        return allLabels;
    }

    private List<String> getHourLabels() {
        List hourLabels;
        if (this.showNumericLabels) {
        	// IntRange is inclusive, so 9 times every 3 hours from midnight; LocalTime wraps, so
        	// step 8 (24 hours) prints 0:00 again at -270 degrees, the same point as the first
        	// label.
        	Iterable hourSteps = new IntRange(0, 8);
            Collection times = new ArrayList(CollectionsKt.collectionSizeOrDefault(hourSteps, 10));
            Iterator iterator = hourSteps.iterator();
            while (iterator.hasNext()) {
            	int step = ((IntIterator) iterator).nextInt();
                times.add(LocalTime.MIDNIGHT.plusHours(step * 3));
            }
            DateTimeFormatter formatter = this.hourFormatter;
            Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(times, 10));
            Iterator timeIterator = times.iterator();
            while (timeIterator.hasNext()) {
            	Object time = timeIterator.next();
                labels.add(formatter.print((ReadablePartial) time));
            }
            hourLabels = (List) labels;
        } else {
        	// drawLabels places at most 9 of these resource labels.
        	String[] resourceHours = this.getResources().getStringArray(R.array.twelve_hour_labels);
            hourLabels = ArraysKt.toList(resourceHours);
        }
        return hourLabels;
    }

    private int toPx(int dp) {
        // Uses the system display density rather than this view's context and truncates toward
        // zero; that lets field initialisers call it before the constructor body runs.
        return (int) ((float) dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves steer the thumb only after an ACTION_DOWN landed on it.
                if (this.dragging) {
                    int x, y;
                    x = (int) event.getX();
                    y = (int) event.getY();
                    updateAngle(x, y);
                }
                break;
            case MotionEvent.ACTION_DOWN:
            	int x = (int) event.getX();
            	int y = (int) event.getY();
                // Only start dragging when the touch lands on the thumb
                if (x < this.knobX + this.thumbSize && x > this.knobX - this.thumbSize && y < this.knobY + this.thumbSize && y > this.knobY - this.thumbSize) {
                    // The hit box reaches a full thumbSize from the knob centre, twice the drawn
                    // half-size. While dragging, the parent may not intercept, so scrolling
                    // containers do not take the gesture; ACTION_UP or ACTION_CANCEL gives it back.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    this.dragging = true;
                    updateAngle(x, y);
                }
                break;
        }
        // Redraws after every event so the thumb follows the new angle.
        this.invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (context != null) {
            // Defaults when an attribute is absent: knob 50px, track 20px, dialMode 0, which means
            // 24-hour mode.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularSlider);
            if (attributes != null) {
                this.thumbSize = attributes.getDimensionPixelSize(R.styleable.CircularSlider_knobSize, 50);
                this.attrColor = attributes.getColor(R.styleable.CircularSlider_trackColor, Color.GRAY);
                this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.CircularSlider_trackWidth, 20);
                this.is24Hour = attributes.getInt(R.styleable.CircularSlider_dialMode, 0) == 0;
                attributes.recycle();
            }
        }
        // The paints are set up after the attributes because their stroke width is the track width
        // just read.
        this.fruitPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.wineRed));
        this.fruitPaint.setStyle(Paint.Style.STROKE);
        this.fruitPaint.setStrokeWidth((float) this.strokeWidth);
        this.fruitPaint.setAntiAlias(true);
        this.defaultPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.wineVanilla));
        this.defaultPaint.setStyle(Paint.Style.STROKE);
        this.defaultPaint.setStrokeWidth((float) this.strokeWidth);
        this.defaultPaint.setAntiAlias(true);
        this.notPurchasedPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.textBody));
        this.notPurchasedPaint.setStyle(Paint.Style.STROKE);
        this.notPurchasedPaint.setStrokeWidth((float) this.toPx(2));
        this.notPurchasedPaint.setAntiAlias(true);
    }

    private void updateAngle(int touchX, int touchY) {
        int dx = touchX - this.centerX;
        int dy = this.centerY - touchY;
        // The centre has no angle, so a touch there leaves the thumb where it is.
        if (dx == 0 && dy == 0) {
            return;
        }
        // acos gives [0, π]; a touch below the centre flips the sign, so angle ends in (-π, π].
        // Example: a touch straight below gives dx 0, angle -π/2, progress 0.5.
        double hypotenuse = Math.sqrt(Math.pow((double) dx, (double) 2) + Math.pow((double) dy, (double) 2));
        this.angle = Math.acos((double) dx / hypotenuse);
        if (dy < 0) {
            this.angle = -this.angle;
        }
        // The old progress is kept before overwriting so the two can be compared for a wrap.
        double previousProgress = this.progress;
        this.progress = progressAt(this.angle);
        double normalizedOld = normalize(previousProgress);
        double normalizedNew = normalize(this.progress);
        // Detect the thumb crossing the start of the dial in either direction
        if (normalizedOld >= 0.9 && normalizedNew < 0.1 && normalizedNew > 0) {
            if (this.listener != null) {
                this.listener.onWrappedForward();
            }
        } else if (normalizedOld > 0 && normalizedOld < 0.1 && normalizedNew >= 0.9) {
            if (this.listener != null) {
                this.listener.onWrappedBackward();
            }
        }
        // onValueChanged comes after any wrap callback and receives the normalized value.
        if (this.listener != null) {
            this.listener.onValueChanged(normalizedNew);
        }
    }

    private double progressAt(double angle) {
        // Turns the angle into a clockwise fraction from the top. Examples: angle 0 (right) gives
        // -0.25, so 0.25; π (left) gives 0.25, so 0.75; π/2 (top) gives 0, so 1.
        double progress = (angle - this.angleOffset) / ((double) Math.PI * 2);
        return progress < (double) 0 ? Math.abs(progress) : 1 - progress;
    }

    private float pointX(int radius, double angle) {
        return (float) ((double) this.centerX + ((double) radius * Math.cos(angle)));
    }

    private float pointY(int radius, double angle) {
        return (float) ((double) this.centerY - ((double) radius * Math.sin(angle)));
    }

    /**
     * values is indexed by position, so it needs 24 entries in 24-hour mode and 7 otherwise. angle
     * is a fraction of a turn. The thumb angle changes here, and progress follows it.
     */
    public final void setData(
        List<? extends FlavourCategory> values,
        Double angle,
        boolean showNumericLabels
    ) {
        this.values = values;
        this.showNumericLabels = showNumericLabels;
        if (angle != null) {
        	double theta = angle.doubleValue();
            // The zero point is the top in 24-hour mode and 25 degrees further anticlockwise
            // otherwise. Example, 24-hour, angle 0.25: 90 − 90 = 0 degrees, so the thumb sits at
            // the right.
            int angleOffset = 0;
            if (!is24Hour) {
                angleOffset = 25;
            }
            angleOffset += 90;
            this.angle = -Math.toRadians(theta * 360 - angleOffset);
            // The progress a touch on the thumb gives, so the next touch is not taken for a wrap.
            this.progress = progressAt(this.angle);
        }
        this.invalidate();
        this.requestLayout();
    }
    
    public final OnSliderChangeListener getListener() {
        return this.listener;
    }

    @Override
	protected void onDraw(Canvas canvas) {
        // Refreshed every draw from the centre and radius of onSizeChanged; the arc strokes are
        // centred on this circle.
        this.arcBounds.set(
            (float) this.centerX - (float) this.radius, 
            (float) this.centerY - (float) this.radius, 
            (float) this.centerX + (float) this.radius, 
            (float) this.centerY + (float) this.radius
        );
        // The mode fixes segment count, label step and tick set; the thumb is drawn last so it
        // sits on top.
        if (is24Hour) {	
	        this.drawHourArcs(canvas);
            this.drawLabels(
                45,
                this.getHourLabels(),
                canvas
            );
	        this.drawMinorTicks(
                RangesKt.step(
                    new IntRange(-180, 180),
                    15
                ),
                3,
                canvas
            );
        } else {
	        this.drawDayArcs(canvas);
            this.drawLabels(
                51,
                this.getDayLabels(),
                canvas
            );
	        this.drawMinuteTicks(canvas);
        }

        this.drawThumb(canvas);
        super.onDraw(canvas);
    }
    
    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // safeRadius is the shorter side, a diameter; the sums below land the centre in the middle
        // of the view. Example: 1000 by 800 gives safeX 900, centerX 50 + 450 = 500, centerY 400.
        int safeRadius = Math.min(w, h);
        int safeX = (w - safeRadius) / 2;
        int safeY = (h - safeRadius) / 2;
        safeX += safeRadius;
        safeY += safeRadius;
        this.centerX = (w - safeX) / 2 + safeX / 2;
        this.centerY = (h - safeY) / 2 + safeY / 2;
        // Example: diameter 800, stroke 20px and padding 100px give radius 400 − 10 − 100 = 290.
        this.radius = safeRadius / 2 - this.strokeWidth / 2 - this.padding;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
        // While inactive the event is refused, so other views can handle it.
        if (this.active) {
            this.handleTouch(event);
            return true;
        }
        return false;
    }
    
    public final void setActive(boolean active) {
        this.active = active;
    }
    
    public final void setListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }
}
