/*
 * Shows evidence statistics in three charts: a pie of counts per evidence type, a bar chart of
 * local, uploaded and recycled counts, and a line chart of monthly totals with one series per
 * evidence kind. loadContent first sets up the toolbar and the fixed look of each chart, then
 * registers two LiveData observers on the view model, then asks the view model to load both data
 * sets. Each observer builds chart entries from its result, assigns them to the charts,
 * invalidates them and hides the shared progress view. A null result in either observer only shows
 * a toast with the message.
 */
package com.evtevan.evidence.ui.fragment.chart

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentEvidenceBinding
import com.evtevan.evidence.viewmodel.EvidenceChartViewModel
import java.util.Locale
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.DateTimeUtils

/**
 * 证据数量统计
 */
class EvidenceFragment : BaseViewBindingFragment<FragmentEvidenceBinding>() {

    /**
     * Created on first use inside loadContent; ViewModelProvider(this) scopes the view model to
     * this fragment, so it outlives view recreation but not the fragment itself.
     */
    private val evidenceViewModel by lazy { ViewModelProvider(this).get(EvidenceChartViewModel::class.java) }

    /**
     * Order matters here: charts are configured before any data can arrive, observers are
     * registered before evidenceNumber and evidenceTime are called, and both observers are bound
     * to viewLifecycleOwner so they stop with the fragment's view.
     */
    override fun loadContent() {
        (requireActivity() as? AppCompatActivity)?.apply {
            // Only runs when the host is an AppCompatActivity; the navigation click simply
            // forwards to the activity's back handling.
            setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.chart)
            binding.toolBar.setNavigationOnClickListener {
                onBackPressed()
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Pie chart look; with percent values on, the chart passes each slice's share (0 to 100)
        // to the value formatter instead of the raw count.
        binding.pieChart.apply {

            //暂无数据
            setNoDataText(getString(R.string.data_empty))

            //动画
            animateY(1000, Easing.Linear)

            //是否使用百分数
            setUsePercentValues(true)

            //文本
            description.isEnabled = false

            //隐藏饼图中的标签
            setDrawEntryLabels(false)

            //半径
            holeRadius = 30f

            //透明半径
            transparentCircleRadius = 40f

            //图例
            legend.apply {
                // 图例在饼图的右边
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                // Legend sits at the top right, stacked vertically, drawn inside the chart area
                // rather than beside it.
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                orientation = Legend.LegendOrientation.VERTICAL
                //图例绘制在图表内
                setDrawInside(true)
                //显示图例
                isEnabled = true
            }
        }

        // Bar chart is display-only: touch, scaling and pinch zoom are all disabled below, and
        // tapping never highlights a bar.
        binding.barChart.apply {
            //暂无数据
            setNoDataText(getString(R.string.data_empty))

            //边框颜色
            setBorderColor(Color.TRANSPARENT)

            //动画
            animateXY(1000, 1000, Easing.Linear)

            //点击不高亮
            setHighlightPerTapEnabled(false)

            //描述
            description.isEnabled = false

            //隐藏图例
            legend.isEnabled = false

            xAxis.apply {
                //X轴在底部
                position = XAxis.XAxisPosition.BOTTOM

                //不绘制网格线
                setDrawGridLines(false)
            }

            // Forcing exactly 3 labels spreads them evenly from the minimum of 0 to the top of the
            // axis.
            axisLeft.apply {
                //Y轴标签数量
                setLabelCount(3, true)

                //Y轴最小值
                setAxisMinimum(0f)
            }
            // Only the left Y axis is drawn.
            axisRight.isEnabled = false

            setTouchEnabled(false)               // Touch禁用
            setScaleEnabled(false)               // 禁用缩放
            setPinchZoom(false)                  // 禁用 X 轴和 Y 轴上的双指缩放
        }

        // Granularity 1 keeps X labels on whole indices, which is what IndexAxisValueFormatter
        // needs to map each point to its month label.
        binding.lineChart.apply {
            //暂无数据
            setNoDataText(getString(R.string.data_empty))

            //动画，纵向
            animateY(1000)

            //边框颜色
            setBorderColor(Color.TRANSPARENT)

            //描述
            description.isEnabled = false

            //X轴
            xAxis.apply {
                //X轴在底部
                position = XAxis.XAxisPosition.BOTTOM
                //X轴显示的间隔数
                granularity = 1f
                //不绘制网格线
                setDrawGridLines(false)
            }

            //Y轴
            axisLeft.apply {
                //Y轴最小值
                setAxisMinimum(0f)

                //不绘制网格线
                setDrawGridLines(false)
            }
            //隐藏右侧Y轴
            axisRight.isEnabled = false


            //图例
            legend.apply {
                //图例将被换行
                isWordWrapEnabled = true

                //图例在图表底部
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                orientation = Legend.LegendOrientation.HORIZONTAL
                //图例绘制在图表内
                setDrawInside(true)
            }
        }

        //证据统计
        evidenceViewModel.evidenceNumberData.observe(viewLifecycleOwner) {
            // A null data payload goes to the else branch and shows a toast instead of drawing
            // anything.
            val detailBean = it?.data
            if (detailBean != null) {
                //添加数据
                val entries = ArrayList<PieEntry>()
                // One slice per detail item, labelled with its type; entry labels are hidden, so
                // the type only appears in the legend.
                detailBean.detail.forEach { evidence ->
                    entries.add(PieEntry(evidence.count.toFloat(), evidence.type))
                }

                // The library picks colors by index modulo list size, so slice i gets the i-th
                // color and a sixth slice would reuse the first; colors follow list position, not
                // the type value.
                val dataset = PieDataSet(entries, "").apply {
                    //颜色
                    colors = listOf(
                        ContextCompat.getColor(requireContext(), R.color.func_photo),
                        ContextCompat.getColor(requireContext(), R.color.func_webpage),
                        ContextCompat.getColor(requireContext(), R.color.func_audio),
                        ContextCompat.getColor(requireContext(), R.color.func_video),
                        ContextCompat.getColor(requireContext(), R.color.func_screen)
                    )
                    // Gap between slices, in the chart's own units.
                    sliceSpace = 5f
                    setDrawValues(true)

                    //数值字体大小
                    valueTextSize = 12f

                    //数值颜色
                    valueTextColor =
                        ContextCompat.getColor(requireContext(), top.dratevex.common.R.color.text_material)
                    // Receives the percentage, so counts 3 and 1 show as 75.0% and 25.0%.
                    valueFormatter = PercentFormatter()
                }

                binding.pieChart.data = PieData(dataset).apply {
                    setDrawValues(true)
                }
                binding.pieChart.invalidate()


                // Fixed three bars: x 0 is local, x 1 is total minus local (labelled upload), x 2
                // is deleted. Example: total 10, local 4, delete 2 gives bars 4, 6 and 2.
                val detailEntries = ArrayList<BarEntry>()
                detailEntries.add(BarEntry(0f, detailBean.local.toFloat()))
                detailEntries.add(BarEntry(1f, (detailBean.total - detailBean.local).toFloat()))
                detailEntries.add(BarEntry(2f, detailBean.delete.toFloat()))

                // Colors match bar positions: local, upload, delete.
                val bardataset = BarDataSet(detailEntries, "").apply {
                    setDrawValues(true)

                    //数值字体大小
                    valueTextSize = 8f

                    //数值颜色
                    valueTextColor =
                        ContextCompat.getColor(requireContext(), top.dratevex.common.R.color.text_material)
                    //柱状图
                    colors = listOf(
                        ContextCompat.getColor(requireContext(), R.color.func_local),
                        ContextCompat.getColor(requireContext(), R.color.func_upload),
                        ContextCompat.getColor(requireContext(), R.color.func_delete)
                    )
                    // Shows bar values as whole numbers.
                    valueFormatter = BarFormatter()
                }
                binding.barChart.data = BarData(bardataset).apply {
                    setDrawValues(true)
                }

                binding.barChart.xAxis.apply {
                    // Clamps the label count to 2..25; with the three entries above it always
                    // resolves to 3, one label per bar.
                    labelCount = when {
                        detailEntries.size > 25 -> 25
                        detailEntries.size < 2 -> 2
                        else -> detailEntries.size
                    }
                    // Maps x 0, 1, 2 to these three strings in this order, so it must stay in step
                    // with the entry order above.
                    valueFormatter = IndexAxisValueFormatter(
                        arrayOf(
                            getString(R.string.local),
                            getString(R.string.upload),
                            getString(R.string.menu_recycling_station)
                        )
                    )
                }
                //跟新
                binding.barChart.invalidate()

                // The tip combines the current local time in the given pattern with the blockchain
                // value from the result.
                binding.tvTip.text =
                    getString(
                        R.string.evidence_chart_blockchain,
                        DateTimeUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
                        detailBean.blockchain
                    )
                // Reveals the charts only after data has been assigned, so an empty chart is not
                // shown first.
                binding.progress.hideView()
                binding.pieChart.showView()
                binding.barChart.showView()
            } else {
                showToast(it.message)
            }
            // Runs on both success and failure, so the progress view never stays visible after
            // this result.
            binding.progress.hideView()
        }

        //时间统计
        evidenceViewModel.evidenceTimeData.observe(viewLifecycleOwner) {
            // A null list goes to the else branch and only shows a toast.
            val timeBeanList = it?.data
            //曲线图
            if (timeBeanList != null) {
                // labels and every entry list share the same index, so label i names the point at
                // x = i in each series.
                val labels = ArrayList<String>()
                val totalEntries = ArrayList<Entry>()
                val pzEntries = ArrayList<Entry>()
                val whEntries = ArrayList<Entry>()
                val yyEntries = ArrayList<Entry>()
                val spEntries = ArrayList<Entry>()
                val lpEntries = ArrayList<Entry>()
                // X coordinate for the current month, incremented once per list element.
                var index = 0
                timeBeanList.forEach { timeBean ->
                    labels.add(timeBean.month)
                    val detailBeans = timeBean.detail
                    totalEntries.add(Entry(index.toFloat(), timeBean.count.toFloat()))
                    // Each known funcType adds one point at the current index; any other funcType
                    // matches no branch and is skipped.
                    detailBeans.forEach { detail ->
                        // 五个功能分别是  200 拍照，300 网页取证，400 录音取证，500 录视频取证, 600 录屏取证
                        when (detail.funcType) {
                            200 -> {
                                pzEntries.add(
                                    Entry(index.toFloat(), detail.count.toFloat())
                                )
                            }
                            300 -> {
                                whEntries.add(
                                    Entry(index.toFloat(), detail.count.toFloat())
                                )
                            }
                            400 -> {
                                yyEntries.add(
                                    Entry(index.toFloat(), detail.count.toFloat())
                                )
                            }
                            500 -> {
                                spEntries.add(
                                    Entry(index.toFloat(), detail.count.toFloat())
                                )
                            }
                            600 -> {
                                lpEntries.add(
                                    Entry(index.toFloat(), detail.count.toFloat())
                                )
                            }
                        }
                    }
                    //数据对齐
                    if (pzEntries.size < totalEntries.size) {
                        pzEntries.add(
                            Entry(
                                index.toFloat(),
                                0f
                            )
                        )
                    }
                    if (whEntries.size < totalEntries.size) {
                        whEntries.add(
                            Entry(
                                index.toFloat(),
                                0f
                            )
                        )
                    }
                    if (yyEntries.size < totalEntries.size) {
                        yyEntries.add(
                            Entry(
                                index.toFloat(),
                                0f
                            )
                        )
                    }
                    if (spEntries.size < totalEntries.size) {
                        spEntries.add(
                            Entry(
                                index.toFloat(),
                                0f
                            )
                        )
                    }
                    if (lpEntries.size < totalEntries.size) {
                        lpEntries.add(
                            Entry(
                                index.toFloat(),
                                0f
                            )
                        )
                    }
                    // Advance to the next month only after all series have been padded for this
                    // one.
                    index++
                }
                // The total line is drawn at width 3 against 1 for the per-type lines, so it
                // stands out.
                val totalSet = LineDataSet(totalEntries, getString(R.string.evidence_all)).apply {
                    //颜色
                    colors = listOf(ContextCompat.getColor(requireContext(), R.color.theme_color))
                    lineWidth = 3f
                    setDrawValues(false)
                }
                val pzSet = LineDataSet(pzEntries, getString(R.string.func_photograph)).apply {
                    //颜色
                    colors = listOf(ContextCompat.getColor(requireContext(), R.color.func_photo))
                    lineWidth = 1f
                    setDrawValues(false)

                }
                val whSet = LineDataSet(whEntries, getString(R.string.func_webpage)).apply {
                    //颜色
                    colors = listOf(ContextCompat.getColor(requireContext(), R.color.func_webpage))
                    lineWidth = 1f
                    setDrawValues(false)

                }
                val yySet =
                    LineDataSet(yyEntries, getString(R.string.func_audio_recording)).apply {
                        //颜色
                        colors = listOf(ContextCompat.getColor(requireContext(), R.color.func_audio))
                        lineWidth = 1f
                        setDrawValues(false)

                    }
                val spSet =
                    LineDataSet(spEntries, getString(R.string.func_video_recording)).apply {
                        //颜色
                        colors = listOf(ContextCompat.getColor(requireContext(), R.color.func_video))
                        lineWidth = 1f
                        setDrawValues(false)
                    }
                val lpSet =
                    LineDataSet(lpEntries, getString(R.string.func_screen_recording)).apply {
                        //颜色
                        colors = listOf(ContextCompat.getColor(requireContext(), R.color.func_screen))
                        lineWidth = 1f
                        setDrawValues(false)
                    }
                // The line chart is shown here, while the other two charts are shown by the count
                // observer.
                binding.lineChart.showView()
                // Dataset order sets the legend order: total first, then photo, webpage, audio,
                // video, screen.
                binding.lineChart.data = LineData(totalSet, pzSet, whSet, yySet, spSet, lpSet).apply {
                    setDrawValues(false)
                }
                // Month labels are looked up by x index; an index outside the list gets no label.
                binding.lineChart.xAxis.valueFormatter =
                    IndexAxisValueFormatter(labels)
                //更新
                binding.lineChart.invalidate()
            } else {
                // Shows the message from the failed result.
                showToast(it.message)
            }
            binding.progress.hideView()
        }
        //加载数据
        evidenceViewModel.evidenceNumber()
        // Both requests start together; each observer hides the progress view independently when
        // its own result arrives.
        evidenceViewModel.evidenceTime()
    }


    /**
     * Formats bar values as integers for the bar data set.
     */
    class BarFormatter : ValueFormatter() {

        /**
         * toInt truncates toward zero, so 2.9 becomes "2" and 6.0 becomes "6".
         */
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    companion object

    /**
     * 自定义显示百分比
     */
    class PercentFormatter : ValueFormatter() {

        /**
         * The value is already a percentage, so only one decimal and a percent sign are added;
         * using the default locale means the decimal separator follows the device, for example
         * "75,0%" in locales that use a comma.
         */
        override fun getFormattedValue(value: Float): String {
            return String.format(Locale.getDefault(), "%.1f%%", value)
        }
    }

}
