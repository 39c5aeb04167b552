package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Editing the self-introduction; extras content and img. */
class Self_introductionActivity : AppCompatActivity()
