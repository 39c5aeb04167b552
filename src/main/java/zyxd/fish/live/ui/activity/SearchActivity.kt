package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** User search. */
class SearchActivity : AppCompatActivity()
