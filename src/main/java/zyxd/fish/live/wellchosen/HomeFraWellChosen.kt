package zyxd.fish.live.wellchosen

import androidx.fragment.app.Fragment

/** The home page's "well chosen" tab; HomePage forwards its onPause to it. */
class HomeFraWellChosen : Fragment()
