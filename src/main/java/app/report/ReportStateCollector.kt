/*
 * Fills the report screen from two flows. For kind 0 it turns emotion stats into one bar data set
 * on the fragment's chart. For any other kind it scores emotion records to pick a main emotion for
 * the title and summary text. Each record's score is a per-type weight, decayed by 0.95 per day of
 * age and raised for consecutive HAPPY or ANNOYED records, then summed per type. Both branches
 * dereference the binding with !!, so it must be non-null whenever a value arrives.
 */
package app.report

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.chart.ChartData
import app.chart.ChartDataSet
import app.chart.ChartEntry
import app.chart.ChartFormatter
import app.emotion.EmotionStat
import app.emotion.EmotionRecord
import app.emotion.EmotionType
import app.util.WeightedEmotion
import app.time.AppTimeZone
import com.meldario.lizhikongjian.ui.report.ReportFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.toJavaLocalDateTime
import java.time.Instant
import kotlin.math.pow

/**
 * kind picks the branch: 0 expects a List<EmotionStat>, and any other value expects a
 * List<EmotionRecord>.
 */
class ReportStateCollector(
    private val kind: Int,
    private val fragment: ReportFragment
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (kind == 0) {
            val stats = value as List<EmotionStat>
            val chart = fragment.binding!!.chart
            // Each stat becomes one point with the emotion level as x and its count as y, so a
            // level-3 stat seen 4 times plots at (3, 4).
            val entries = ArrayList<ChartEntry>()
            stats.forEach { stat ->
                val level = stat.emotionType.level.toFloat()
                val count = stat.count.toFloat()
                entries.add(ChartEntry().apply {
                    this.yValue = count
                    this.xValue = level
                })
            }
            // This color list follows the same order as entries, one color per stat, taken from
            // the type's color resource.
            val colors = stats.map { stat ->
                ContextCompat.getColor(fragment.requireContext(), stat.emotionType.color)
            }
            chart.data = ChartData().apply {
                // Bounds start at the opposite extremes so that the first real value replaces them
                // on comparison.
                yMin = Float.MAX_VALUE
                yMax = -Float.MAX_VALUE
                xMin = Float.MAX_VALUE
                xMax = -Float.MAX_VALUE
                ySecondMin = Float.MAX_VALUE
                ySecondMax = -Float.MAX_VALUE
                xSecondMin = Float.MAX_VALUE
                xSecondMax = -Float.MAX_VALUE
                dataSets = mutableListOf<ChartDataSet>(ChartDataSet().apply {
                    this.colors = ArrayList()
                    valueColors = ArrayList()
                    label = "DataSet"
                    axis = 1
                    visible = true
                    lineWidth = 3
                    minimum = Float.NaN
                    maximum = Float.NaN
                    drawCircles = true
                    drawValues = true
                    yFormatter = ChartFormatter(0)
                    textSize = 17f
                    highlightEnabled = true
                    this.colors.add(Color.rgb(140, 234, 255))
                    valueColors.add(Color.BLACK)
                    label = "情绪统计"
                    yMax = -Float.MAX_VALUE
                    yMin = Float.MAX_VALUE
                    xMax = -Float.MAX_VALUE
                    xMin = Float.MAX_VALUE
                    this.entries = entries
                    if (entries?.isNotEmpty() == true) {
                        yMax = -Float.MAX_VALUE
                        yMin = Float.MAX_VALUE
                        xMax = -Float.MAX_VALUE
                        xMin = Float.MAX_VALUE
                        // Keeps the smallest and largest x and y, skipping points whose y is NaN;
                        // counts 2 and 5 at levels 1 and 4 give y 2..5 and x 1..4.
                        entries?.forEach { e ->
                            if (!e.yValue.isNaN()) {
                                val yValue = e.yValue
                                if (yValue < yMin) {
                                    yMin = yValue
                                }
                                if (yValue > yMax) {
                                    yMax = yValue
                                }
                                val xValue = e.xValue
                                if (xValue < xMin) {
                                    xMin = xValue
                                }
                                if (xValue > xMax) {
                                    xMax = xValue
                                }
                            }
                        }
                    }
                    color = Color.rgb(255, 187, 115)
                    weight = 1
                    gridColor = Color.rgb(215, 215, 215)
                    textColor = Color.BLACK
                    drawLimit = 120
                    stackLabels = arrayOf<String>("Stack")
                    color = Color.rgb(0, 0, 0)
                    // The per-stat colors replace the single default color added above.
                    this.colors = colors
                    valueColors.clear()
                    valueColors.add(Color.BLACK)
                    valueFormatter = ChartFormatter(0)
                })
                calcMinMax()
                barWidth = 0.85f
            }
            // Clamps the label count to 2..25: one stat gives 2 labels and forty stats give 25.
            var count = entries.size
            if (count > 25) {
                count = 25
            }
            chart.xAxis.labelCount = if (count < 2) 2 else count
            chart.invalidate()
            // Returning here keeps the record-scoring branch from running on stats.
            return
        }
        val records = value as List<EmotionRecord>
        val period = fragment.period
        // Types missing from this map get weight 50 below.
        val weightMap = mapOf<EmotionType, Int>(
            EmotionType.CALM to 50,
            EmotionType.THINKING to 70,
            EmotionType.HAPPY to 30,
            EmotionType.ANNOYED to 15,
            EmotionType.TIRED to 90,
        )
        // Each day of age multiplies a score by 0.95, so a record 2 days old keeps 0.9025 of its
        // weight.
        val decayRate = 0.95
        val continuityBase = 1.2
        // Pairs a title prefix with the window length in days used by the filter.
        val limit = when (period) {
            ReportPeriod.WEEK -> {
                "本周" to 7
            }

            ReportPeriod.MONTH -> {
                "本月" to 30
            }

            ReportPeriod.YEAR -> {
                "本年" to 365
            }
        }
        // 计算统计
        val weighted = records.map { r ->
            val instant = r.createdAt.toJavaLocalDateTime().atZone(AppTimeZone.DEFAULT.zoneId).toInstant()
            WeightedEmotion(
                // 超出毫秒范围时取极值
                time = try {
                    instant.toEpochMilli()
                } catch (e: ArithmeticException) {
                    if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
                },
                type = r.emotionType,
                weight = weightMap[r.emotionType] ?: 50
            )
        }
        // 过滤
        val latestTime = System.currentTimeMillis()
        // A day is 86,400,000 ms, so the week window keeps records from the last 604,800,000 ms; a
        // time clamped to Long.MAX_VALUE always passes.
        val filterThreshold = latestTime - (86400000L * limit.second)

        val filtered = weighted.filter { it.time >= filterThreshold }
        // 计算持续性因子

        val continuityFactors = mutableMapOf<EmotionType, Double>()
        // These track the current run of one type in newest-first order and carry over between
        // iterations.
        var currentType: EmotionType? = null
        var currentCount = 0
        filtered
            .sortedByDescending { it.time }
            .forEach { emotion ->
                // 计算时间衰减
                val timeDiff = (System.currentTimeMillis() - emotion.time).toDouble()
                // Age is measured in fractional days, so a record 36 hours old gives 0.95^1.5 ≈
                // 0.926.
                val timeDecayFactor = decayRate.pow(timeDiff / (24L * 60 * 60 * 1_000))
                // 计算行为偏差因子
                var continuityFactor = 1.0
                // The first record of a run keeps factor 1.0; for HAPPY or ANNOYED the second in a
                // row gets 1.2^2 = 1.44 and the third 1.2^3 ≈ 1.73.
                if (emotion.type == currentType) {
                    currentCount++
                    if (emotion.type == EmotionType.HAPPY || emotion.type == EmotionType.ANNOYED) {
                        continuityFactor = continuityBase.pow(currentCount)
                    }

                } else {
                    currentType = emotion.type
                    currentCount = 1
                }
                // 综合因子计算
                val totalFactor = emotion.weight * timeDecayFactor * continuityFactor
                // Scores add up per type: two TIRED records, each 1 day old, give 85.5 each, 171
                // in total.
                continuityFactors.merge(emotion.type, totalFactor) { sum, added -> sum + added }
            }
        // 输出结果
        val mainEmotion = continuityFactors.maxByOrNull { it.value }?.key
            ?: EmotionType.CALM // 默认值
        val maxValue = continuityFactors.values.maxOrNull() ?: 0.0
        val normalizedPercentages: Map<EmotionType, Double> = continuityFactors.mapValues { (_, factor) ->
            (factor / maxValue) * 100
        }
        val counts = filtered.groupingBy { it.type }.eachCount()
        val title = "${limit.first}主导情绪[${mainEmotion.label}]"
        // Indexed by the main emotion's level minus one, so level 1 picks the first sentence.
        val summary: String = listOf(
            "当感觉很生气时，停下来，面朝墙壁，深呼吸，感觉些许平静了，立即起身，出去走走或运动一下。",
            "不管外面有没有阳光，站起来，走出去，学习正念，保持与正能量的人社交，远离一切负能量。",
            "心如止水，才能看清事物的真相，静，是一种能力。",
            "心情才是人生中最重要的，你比我更懂生活。",
            "洗把冷水脸，深呼吸8秒......, 似乎没什么值得高兴的。",
        )[mainEmotion.level - 1]
        fragment.binding!!.title.text = title
        fragment.binding!!.summary.text = summary
    }
}
