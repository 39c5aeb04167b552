package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The dating videos one by one; extras key_page, key_position, key_type (1 discount). */
class VideoDiscountActivity : AppCompatActivity()
