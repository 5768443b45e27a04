package estimatedvalue

class ToggleCallback(
    private val index: Int,
    private val onSelect: (Int) -> Unit,
) : (Boolean) -> Unit {

    /**
     * The selected flag is ignored; every call selects index.
     */
    override fun invoke(selected: Boolean) {
        onSelect(index)
    }

}
