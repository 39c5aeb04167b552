package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** My own dynamics. */
class DynamicSelfPage : AppCompatActivity()
