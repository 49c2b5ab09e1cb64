/*
 * Declares a listener for options-dialog selections that keeps a reference to a DetailsFragment.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.ui.dialog.OptionsDialog

class ShowMapListListener(val fragment: DetailsFragment) : OptionsDialog.OnClickSelectListener
