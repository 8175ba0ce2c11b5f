package app.util

import app.emotion.EmotionType

/**
 * One record's emotion with its time in epoch milliseconds and its base weight.
 */
class WeightedEmotion(val time: Long, val type: EmotionType, val weight: Int)
