package com.callenia.baselibrary.em

/** The app's UI variants; ConfigValue.UI_TYPE says which one is shown. */
enum class AppUiType {
    UI1, UI2, UI3, UI4, UI5, UI6, UI7, UI8, UI9, UI10, UI11, UI12
}
