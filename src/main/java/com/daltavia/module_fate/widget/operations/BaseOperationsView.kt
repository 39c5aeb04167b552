package com.daltavia.module_fate.widget.operations

/** One sex's operation entries, added to the home's operations column [viewGroup]. */
abstract class BaseOperationsView(protected val viewGroup: OperationsLayout)
