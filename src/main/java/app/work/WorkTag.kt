package app.work

/** Pairs a tag with the id of the work spec it is attached to. */
class WorkTag(
    @JvmField
    val tag: String,
    @JvmField
    val workSpecId: String
)
