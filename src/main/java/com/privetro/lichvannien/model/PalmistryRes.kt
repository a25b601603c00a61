package com.privetro.lichvannien.model

/**
 * The palm-photo reading of palmistry/palm/process. predict_urls are the marked-up photos; each
 * *_label lists the numbered labels of one photo, and the prediction lists hold its texts.
 */
data class PalmistryRes(
    val predict_urls: List<String>?,
    val palm_fingers_label: TranslatedArr?,
    val lines_label: TranslatedArr?,
    val mounts_label: TranslatedArr?,
    val palm_fingers: PalmFingers?,
    val palm_lines: List<List<TranslatedObject>>?,
    val palm_mounts_lines: List<List<TranslatedObject>>?
)

data class PalmFingers(
    val palm_type_text: TranslatedObject?,
    val palm_predict: List<TranslatedObject>?,
    val finger_predict: List<List<TranslatedObject>>?
)
