/*
 * Report screen built around a bar chart, a chip group and two text views, fed by ReportViewModel.
 * onCreateView inflates and verifies the layout, listens for chip selection changes, configures
 * the chart's axes, starts two coroutines tied to the view lifecycle and asks the view model to
 * load data for the current period. The binding exists only between onCreateView and
 * onDestroyView, while the lazily built view model lasts as long as the fragment.
 */
package com.meldario.lizhikongjian.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.meldario.lizhikongjian.R;

import binding.ReportBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listener.ChipStateChangeListener;

import app.chart.ChartFormatter;
import app.report.ReportPeriod;
import app.report.ReportStartLauncher;
import app.report.ReportSummaryLauncher;
import app.report.ReportViewModel;

import state.ProducerFunction;
import app.emotion.state.HiltFragment;
import app.emotion.state.ViewModelExtrasLambda;
import app.emotion.state.ViewModelFactoryLambda;
import app.emotion.state.ViewModelStoreLambda;

public final class ReportFragment extends HiltFragment {

    /**
     * Non-null only from onCreateView until onDestroyView; the checkNotNull calls below throw
     * NullPointerException if it is read outside that window.
     */
    public ReportBinding binding;

    /**
     * Starts as WEEK. The field is public and mutable, and it is not reset when the view is
     * recreated.
     */
    public ReportPeriod period = ReportPeriod.WEEK;

    /**
     * Holds no ReportViewModel until getViewModel first reads it.
     */
    public final Lazy viewModelLazy;

    public ReportFragment() {
        ProducerFunction ownerProducer = new ProducerFunction(5, this);
        // The owner is resolved lazily with no locking, and the store, extras and factory below
        // all come from it, so every part of the view model setup agrees on one owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProducerFunction(6, ownerProducer));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReportViewModel.class), new ViewModelStoreLambda(owner, 2), new ViewModelExtrasLambda(owner), new ViewModelFactoryLambda(this, owner));
    }

    /**
     * The first call creates the view model; later calls return that same instance.
     */
    public final ReportViewModel getViewModel() {
        return (ReportViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_report, container, false);
        // i tracks the id under check so the exception at the end names the first view that is
        // missing.
        int i = R.id.button_month;
        // button_month is only checked for presence; it is not kept in the binding.
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.button_month)) != null) {
            i = R.id.chip_end;
            Chip chip = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip_end);
            if (chip != null) {
                i = R.id.chip_start;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(inflate, R.id.chip_start);
                if (chip2 != null) {
                    i = R.id.chip_time_range;
                    // chip_time_range, like textView2 below, is required by the check yet not
                    // passed to the binding.
                    if (((Chip) ViewBindings.findChildViewById(inflate, R.id.chip_time_range)) != null) {
                        i = R.id.chip_weekly_data;
                        // The view with id chip_weekly_data is cast to BarChart and becomes the
                        // binding's chart.
                        BarChart barChart = (BarChart) ViewBindings.findChildViewById(inflate, R.id.chip_weekly_data);
                        if (barChart != null) {
                            i = R.id.grid;
                            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, R.id.grid);
                            if (chipGroup != null) {
                                i = R.id.textView2;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView2)) != null) {
                                    i = R.id.textView3;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView3);
                                    if (textView != null) {
                                        i = R.id.textView4;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView4);
                                        if (textView2 != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root element must be one.
                                            this.binding = new ReportBinding((ConstraintLayout) inflate, chip, chip2, barChart, chipGroup, textView, textView2);
                                            Intrinsics.checkNotNullExpressionValue(inflate, "getRoot(...)");
                                            ReportBinding chipBinding = this.binding;
                                            Intrinsics.checkNotNull(chipBinding);
                                            ChipGroup gridChipGroup = chipBinding.gridChipGroup;
                                            // The listener is given this fragment to act on when
                                            // chip selection changes.
                                            gridChipGroup.setOnCheckedStateChangeListener(new ChipStateChangeListener(this));
                                            ReportBinding chartBinding = this.binding;
                                            Intrinsics.checkNotNull(chartBinding);
                                            BarChart barChart2 = chartBinding.chart;
                                            // Chart setup writes the chart library's fields directly.
                                            barChart2.getDescription().enabled = false;
                                            XAxis xAxis = barChart2.getXAxis();
                                            xAxis.position = 2;
                                            xAxis.valueFormatter = new ChartFormatter(1);
                                            // Granularity 1 keeps axis steps at whole numbers, so
                                            // labels read 0, 1, 2 rather than 0.5, 1.5 when
                                            // zoomed.
                                            xAxis.granularity = 1.0f;
                                            xAxis.granularityEnabled = true;
                                            xAxis.drawGridLines = false;
                                            YAxis axisLeft = barChart2.getAxisLeft();
                                            axisLeft.granularity = 1.0f;
                                            axisLeft.granularityEnabled = true;
                                            // customAxisMin must be true for axisMinimum to be
                                            // honoured, which pins the bottom of the left scale at
                                            // zero.
                                            axisLeft.customAxisMin = true;
                                            axisLeft.axisMinimum = 0.0f;
                                            // Computed once from axisMaximum at this point, so a
                                            // maximum of 8.0f gives 8.0f. Later changes to
                                            // axisMaximum are not reflected here.
                                            axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0.0f);
                                            // Only the left axis is drawn; the right axis and the
                                            // legend are hidden.
                                            barChart2.getAxisRight().enabled = false;
                                            barChart2.getLegend().enabled = false;
                                            // setFitBars pads the x range by half a bar width so
                                            // the first and last bars are not clipped at the
                                            // edges.
                                            barChart2.setFitBars(true);
                                            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                                            // Launched in the view lifecycle scope, so this
                                            // coroutine is cancelled when the view is destroyed
                                            // and started again with each new view.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReportStartLauncher(this).launch(continuation));
                                            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                                            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
                                            // A second coroutine with the same scope and lifetime,
                                            // given this fragment like the first.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReportSummaryLauncher(this).launch(continuation));
                                            // Loads the current period's report each time the view is created.
                                            getViewModel().load(this.period);
                                            return inflate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into a
        // readable name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the fragment keeps no references to views between onDestroyView
        // and the next onCreateView.
        this.binding = null;
    }
}
