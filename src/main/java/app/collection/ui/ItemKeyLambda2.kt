package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes an item span the full row of the grid
val ItemKeyLambda2: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
