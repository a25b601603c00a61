// Stand-in for the old kizitonwose CalendarView (com.github.kizitonwose:CalendarView, served by no
// registry here): a horizontal list of month pages, each a header and rows of day cells, built on the
// renamed internals in com.google.firebase (ViewConfig from the layout's cv_* attributes, DayConfig,
// WeekRowView rows of DateCellBinder cells, ScrollMode, MonthFilterMode, RelativeMonth, wc0).
// Only the members the app calls.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.DateCellBinder;
import com.google.firebase.DayConfig;
import com.google.firebase.MonthFilterMode;
import com.google.firebase.RelativeMonth;
import com.google.firebase.ScrollMode;
import com.google.firebase.ViewConfig;
import com.google.firebase.ViewWrapper;
import com.google.firebase.WeekRowView;
import com.google.firebase.wc0;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.MonthConfig;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.privetro.lichvannien.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {

    /** A day size that makes square cells, a seventh of the view's width. */
    public static final int DAY_SIZE_SQUARE = Integer.MIN_VALUE;

    private final ViewConfig viewConfig;
    private final ScrollMode scrollMode;
    private wc0 outDateStyle;
    private MonthFilterMode inDateStyle = MonthFilterMode.ALL_MONTHS;
    private int maxRowCount = 6;
    private boolean hasBoundaries = true;
    private int dayWidth = DAY_SIZE_SQUARE;
    private int dayHeight = DAY_SIZE_SQUARE;
    private int squareSize = 0;

    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;

    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek;
    private List<CalendarMonth> months = Collections.emptyList();
    private CalendarMonth visibleMonth;

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Only the three layouts, the scroll mode and the out-date style come from the layout's
        // attributes here; in-date style, row count and boundaries keep their field defaults
        // unless set in code, whereas the library also reads them from cv_inDateStyle,
        // cv_maxRowCount and cv_hasBoundaries.
        viewConfig = new ViewConfig(a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0),
                a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0),
                a.getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0), null);
        scrollMode = ScrollMode.values()[a.getInt(R.styleable.CalendarView_cv_scrollMode, ScrollMode.CONTINUOUS.ordinal())];
        outDateStyle = wc0.values()[a.getInt(R.styleable.CalendarView_cv_outDateStyle, wc0.END_OF_ROW.ordinal())];
        a.recycle();
        // The list is always horizontal in this stub, while the library takes its orientation from
        // the cv_orientation attribute.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (scrollMode == ScrollMode.PAGED) new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrollListenerIfNeeded();
            }
        });
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        updateMonths();
    }

    public void scrollToMonth(YearMonth month) {
        scrollToPage(indexOf(month));
    }

    public void smoothScrollToMonth(YearMonth month) {
        int position = indexOf(month);
        if (position >= 0) smoothScrollToPosition(position);
    }

    public void scrollToDate(LocalDate date, RelativeMonth owner) {
        CalendarDay day = new CalendarDay(date, owner);
        for (int i = 0; i < months.size(); i++) {
            if (contains(months.get(i), day)) {
                scrollToPage(i);
                return;
            }
        }
    }

    public CalendarMonth findFirstVisibleMonth() {
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        return position >= 0 && position < months.size() ? months.get(position) : null;
    }

    public void notifyDateChanged(LocalDate date) {
        notifyDateChanged(date, RelativeMonth.THIS_MONTH);
    }

    public void notifyDateChanged(LocalDate date, RelativeMonth owner) {
        notifyDayChanged(new CalendarDay(date, owner));
    }

    /** Binds the day's cell again wherever a page shows it. */
    public void notifyDayChanged(CalendarDay day) {
        for (int i = 0; i < months.size(); i++) {
            if (!contains(months.get(i), day)) continue;
            MonthHolder holder = (MonthHolder) findViewHolderForAdapterPosition(i);
            if (holder == null) {
                if (getAdapter() != null) getAdapter().notifyItemChanged(i);
                continue;
            }
            for (WeekRowView row : holder.rows) {
                for (DateCellBinder cell : row.getDayViews()) {
                    if (day.equals(cell.getDateItem())) cell.refresh();
                }
            }
        }
    }

    public DayBinder<?> getDayBinder() { return dayBinder; }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        invalidateViewHolders();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() { return monthHeaderBinder; }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        invalidateViewHolders();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() { return monthScrollListener; }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public int getDayWidth() { return dayWidth; }

    public void setDayWidth(int dayWidth) {
        this.dayWidth = dayWidth;
        invalidateViewHolders();
    }

    public int getDayHeight() { return dayHeight; }

    public void setDayHeight(int dayHeight) {
        this.dayHeight = dayHeight;
        invalidateViewHolders();
    }

    public MonthFilterMode getInDateStyle() { return inDateStyle; }

    public void setInDateStyle(MonthFilterMode inDateStyle) {
        this.inDateStyle = inDateStyle;
        updateMonths();
    }

    public int getMaxRowCount() { return maxRowCount; }

    public void setMaxRowCount(int maxRowCount) {
        this.maxRowCount = maxRowCount;
        updateMonths();
    }

    public boolean getHasBoundaries() { return hasBoundaries; }

    public void setHasBoundaries(boolean hasBoundaries) {
        this.hasBoundaries = hasBoundaries;
        updateMonths();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (MeasureSpec.getSize(widthSpec) / 7f + 0.5f);
        if ((dayWidth == DAY_SIZE_SQUARE || dayHeight == DAY_SIZE_SQUARE) && size != squareSize) {
            squareSize = size;
            invalidateViewHolders();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    private void notifyMonthScrollListenerIfNeeded() {
        if (getScrollState() != SCROLL_STATE_IDLE) return;
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && !month.equals(visibleMonth)) {
            visibleMonth = month;
            if (monthScrollListener != null) monthScrollListener.invoke(month);
        }
    }

    private void updateMonths() {
        if (startMonth == null) return;
        months = MonthConfig.INSTANCE.generate(startMonth, endMonth, firstDayOfWeek, maxRowCount,
                inDateStyle, outDateStyle, hasBoundaries);
        visibleMonth = null;
        invalidateViewHolders();
    }

    /** New page views for a new day size, binder or set of months, at the same scroll position. */
    private void invalidateViewHolders() {
        if (startMonth == null) return;
        android.os.Parcelable state = getLayoutManager().onSaveInstanceState();
        setAdapter(new MonthAdapter());
        getLayoutManager().onRestoreInstanceState(state);
    }

    private void scrollToPage(int position) {
        if (position < 0) return;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    private int indexOf(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) return i;
        }
        return -1;
    }

    private static boolean contains(CalendarMonth month, CalendarDay day) {
        for (List<CalendarDay> week : month.getWeekDays()) {
            if (week.contains(day)) return true;
        }
        return false;
    }

    private int size(int value) {
        return value == DAY_SIZE_SQUARE ? squareSize : value;
    }

    private final class MonthHolder extends ViewHolder {
        final View header;
        final WeekRowView[] rows;
        ViewWrapper headerContainer;

        MonthHolder(LinearLayout page, View header, WeekRowView[] rows) {
            super(page);
            this.header = header;
            this.rows = rows;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class MonthAdapter extends Adapter<MonthHolder> {

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View header = null;
            if (viewConfig.getMonthHeaderRes() != 0) {
                header = LayoutInflater.from(parent.getContext()).inflate(viewConfig.getMonthHeaderRes(), page, false);
                page.addView(header);
            }
            DayConfig config = new DayConfig(size(dayWidth), size(dayHeight), viewConfig.getDayViewRes(), (DayBinder) dayBinder);
            WeekRowView[] rows = new WeekRowView[Math.min(maxRowCount, 6)];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new WeekRowView(config);
                page.addView(rows[i].createView(page));
            }
            // The footer is only inflated and never bound, since this stub has no footer binder,
            // unlike the library, which binds footers through its monthFooterBinder.
            if (viewConfig.getMonthFooterRes() != 0) {
                page.addView(LayoutInflater.from(parent.getContext()).inflate(viewConfig.getMonthFooterRes(), page, false));
            }
            return new MonthHolder(page, header, rows);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            CalendarMonth month = months.get(position);
            if (holder.header != null && monthHeaderBinder != null) {
                MonthHeaderFooterBinder binder = monthHeaderBinder;
                if (holder.headerContainer == null) holder.headerContainer = (ViewWrapper) binder.create(holder.header);
                binder.bind(holder.headerContainer, month);
            }
            List<List<CalendarDay>> weeks = month.getWeekDays();
            for (int i = 0; i < holder.rows.length; i++) {
                holder.rows[i].bindDays(i < weeks.size() ? weeks.get(i) : Collections.emptyList());
            }
        }

        @Override
        public int getItemCount() {
            return dayBinder == null ? 0 : months.size();
        }
    }
}
