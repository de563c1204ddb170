/*
 * Bundles a theme's seven image groups in one data class; each starts as its own type's default
 * instance.
 */
package app.theme.section

import app.theme.image.ButtonImage
import app.theme.image.IconImage
import app.theme.image.ListImage
import app.theme.image.NavigationImage
import app.theme.image.SetupImage
import app.theme.image.TabImage
import app.theme.image.ThemeImage

/**
 * Fields are var, so a single group can be replaced in place.
 */
data class ImageSection(
    var navigationImage: NavigationImage = NavigationImage(),
    var tabImage: TabImage = TabImage(),
    var listImage: ListImage = ListImage(),
    var setupImage: SetupImage = SetupImage(),
    var buttonImage: ButtonImage = ButtonImage(),
    var iconImage: IconImage = IconImage(),
    var themeImage: ThemeImage = ThemeImage()
)
