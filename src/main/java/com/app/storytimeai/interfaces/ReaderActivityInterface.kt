/*
 * Actions a reader screen raises to its host, such as saving, remixing, redrawing a page image,
 * downloading, sharing, converting to video and buying credit or premium.
 */
package com.app.storytimeai.interfaces

interface ReaderActivityInterface {
    fun saveStory()
    fun remix(id:Int)
    fun close()
    fun createStory()
    /**
     * Passes the page position and both the original and the edited image prompt.
     */
    fun redraw(
        pos: Int,
        id: Int,
        type: String,
        imagePrompt: String,
        isEditPrompt: Int,
        editedImagePrompt: String
    )
    fun download()
    fun audioUrl(url: String)
    fun buyCredit()
    fun shareStory(id:Int)
    fun convertToVideo()
    fun buyPremium()
}
