/*
 * Click listener shared by dialogs; it only dismisses the dialog clicked.
 */
package unnamed

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
