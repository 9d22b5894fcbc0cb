/*
 * Renders the settings page as a Compose screen whose controls all show and write the state of a
 * SettingsViewModel. SettingScreen collects the view model's settings state and reads its fields
 * to decide which theme radio button is selected and which audio switches are on. It sends each
 * user change back through a matching setter on the view model. The composables keep no copy of
 * these values, so a control only appears to change once the view model publishes new state and
 * the screen recomposes. SettingItem and ThemeRadioButton are the private row builders for
 * switches and radio buttons, and both scale their Material control by the ratio of one sdp to one
 * dp.
 */
package com.garnevan.jordi.perrosbo.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Uses the navigation controller only for the back arrow, and the view model both as the source of
 * the shown values and the target of every change. The layout is a Scaffold with a custom top bar
 * over a LazyColumn that holds two items: the theme section and the audio section.
 */
@Composable
fun SettingScreen(navController: NavController, viewModel: SettingsViewModel) {
    // Reading state.value inside the composable subscribes it to the flow, so each new settings
    // value triggers a recomposition that refreshes every radio button and switch below.
    val state = viewModel.settingsState.collectAsState()

    // Text sizes use ssp and spacing uses sdp, so they scale with screen size instead of staying
    // fixed. Group headings use the small size, section titles the big one, and each switch label
    // the plain size.
    val settingSmallSize = 14.ssp
    val settingBigSize = 17.ssp
    val settingSize = 12.ssp
    val spacerSize = 2.sdp

    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                // The title fills the width left after the back button, so SpaceBetween has little
                // effect and the title is centred in that remaining space, not across the whole
                // bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(8.sdp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Nothing is saved on leaving, because each change was already sent to the
                    // view model when it was made.
                    IconButton(
                        onClick = {
                            navController.navigateUp()
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_arrow_back),
                            contentDescription = "Back",
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.settings),
                        fontSize = 18.ssp,
                        fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { paddingValues ->
        LazyColumn(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(start = 16.sdp, top = 1.sdp, end = 16.sdp)) {
            // The theme section holds two radio buttons side by side, then a divider and a gap
            // before the audio section.
            item {
                Text(
                    text = stringResource(id = R.string.theme),
                    fontSize = settingBigSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 2.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Row(
                    modifier = Modifier.padding(start = 8.sdp, top = 4.sdp, bottom = 4.sdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // Selection is derived from state.theme, so a button shows selected only while
                    // the theme equals its value. A click only asks the view model to change the
                    // theme, and the dot moves once the new state arrives.
                    ThemeRadioButton(
                        text = stringResource(id = R.string.light),
                        selected = state.value.theme == AppsThemes.Claro,
                        onClick = { viewModel.setTheme(AppsThemes.Claro) },
                    )

                    Spacer(modifier = Modifier.width(10.sdp))

                    ThemeRadioButton(
                        text = stringResource(id = R.string.dark),
                        selected = state.value.theme == AppsThemes.Oscuro,
                        onClick = { viewModel.setTheme(AppsThemes.Oscuro) },
                    )
                }
                // The divider's 6 sdp vertical padding plus the 10 sdp spacer below set the gap
                // between the theme and audio sections.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 6.sdp),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
                Spacer(modifier = Modifier.height(10.sdp))
            }
            // The whole audio section is one lazy item, so it is composed and laid out as a single
            // block. Of its five groups, the four- and six-image groups have a voice switch and a
            // sound-effects switch, while the name and spell groups have only sound effects.
            item {
                Text(
                    text = stringResource(id = R.string.audio),
                    fontSize = settingBigSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 5.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // Group headings are indented 4 sdp and prefixed with a dash, so the switch labels
                // below them, indented 20 sdp, read as their children.
                Text(
                    text = "- ${stringResource(id = R.string._4_images)}",
                    fontSize = settingSmallSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 1.sdp, start = 4.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // Each SettingItem pairs one state field with its own setter. If the field and
                // setter in a call did not match, the switch would show one setting while changing
                // another.
                SettingItem(
                    title = stringResource(id = R.string.voice),
                    sizeTitle = settingSize,
                    isChecked = state.value.isVoiceEnabledFourImages,
                    onCheckedChange = { viewModel.setVoiceEnabledFourImages(it) }
                )

                SettingItem(
                    title = stringResource(id = R.string.sound_effects),
                    sizeTitle = settingSize,
                    isChecked = state.value.isSfxEnabledFourImages,
                    onCheckedChange = { viewModel.setSfxEnabledFourImages(it) }
                )
                Spacer(modifier = Modifier.height(spacerSize))
                Text(
                    text = "- ${stringResource(id = R.string._6_images)}",
                    fontSize = settingSmallSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 1.sdp, start = 4.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                SettingItem(
                    title = stringResource(id = R.string.voice),
                    sizeTitle = settingSize,
                    isChecked = state.value.isVoiceEnabledSixImages,
                    onCheckedChange = { viewModel.setVoiceEnabledSixImages(it) }
                )

                SettingItem(
                    title = stringResource(id = R.string.sound_effects),
                    sizeTitle = settingSize,
                    isChecked = state.value.isSfxEnabledSixImages,
                    onCheckedChange = { viewModel.setSfxEnabledSixImages(it) }
                )
                Spacer(modifier = Modifier.height(spacerSize))
                Text(
                    text = "- ${stringResource(id = R.string._4_names)}",
                    fontSize = settingSmallSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 1.sdp, start = 4.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // From here on each group has only a sound-effects flag, so there is no voice
                // switch.
                SettingItem(
                    title = stringResource(id = R.string.sound_effects),
                    sizeTitle = settingSize,
                    isChecked = state.value.isSfxEnabledFourNames,
                    onCheckedChange = { viewModel.setSfxEnabledFourNames(it) }
                )
                Spacer(modifier = Modifier.height(spacerSize))
                Text(
                    text = "- ${stringResource(id = R.string._6_names)}",
                    fontSize = settingSmallSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 1.sdp, start = 4.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                SettingItem(
                    title = stringResource(id = R.string.sound_effects),
                    sizeTitle = settingSize,
                    isChecked = state.value.isSfxEnabledSixNames,
                    onCheckedChange = { viewModel.setSfxEnabledSixNames(it) }
                )
                Spacer(modifier = Modifier.height(spacerSize))
                Text(
                    text = "- ${stringResource(id = R.string.spell)}",
                    fontSize = settingSmallSize,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
                    modifier = Modifier.padding(bottom = 1.sdp, start = 4.sdp),
                    color = MaterialTheme.colorScheme.onSurface
                )
                SettingItem(
                    title = stringResource(id = R.string.sound_effects),
                    sizeTitle = settingSize,
                    isChecked = state.value.isSfxEnabledSpells,
                    onCheckedChange = { viewModel.setSfxEnabledSpells(it) }
                )
            }
        }
    }
}

/**
 * Builds one labelled switch row. isChecked comes from the caller and onCheckedChange reports the
 * requested new value. The row keeps no state, so the caller must feed the updated value back for
 * the switch to move. sizeTitle defaults to 18.ssp, but SettingScreen passes its own size at every
 * call.
 */
@Composable
private fun SettingItem(
    title: String,
    sizeTitle : TextUnit = 18.ssp,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Calculate scale based on device density for responsive sizing
    val oneSdp = 1.sdp
    val density = LocalDensity.current
    // The ratio gives how many dp one sdp is on this device. For example, if 1.sdp resolves to
    // 1.2dp, scaleAmount is 1.2 and the switch below is drawn at 0.55 × 1.2 = 0.66 of its normal
    // size. The value is cached and recomputed only when oneSdp or density changes.
    val scaleAmount = remember(oneSdp, density) {
        with(density) { oneSdp.toPx() / 1.dp.toPx() }
    }

    // Clicking anywhere on the row sends the negation of the current value, the same value the
    // Switch sends when tapped directly. Both paths therefore give the caller the same request.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.sdp)
            .clickable { onCheckedChange(!isChecked) }
            .padding(vertical = 0.sdp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f gives the label all the width not taken by the switch box, which pushes the
        // switch to the right edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                fontSize = sizeTitle,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(start = 20.sdp)
            )
        }
        // The box is 40 sdp wide, and the 16 sdp end padding leaves 24 sdp for the switch, which
        // is aligned to the middle of the box's right side.
        Box(
            modifier = Modifier
                .size(40.sdp, 24.sdp)
                .padding(end = 16.sdp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Modifier.scale only changes how the switch is drawn, not the space it takes in
            // layout. The factor shrinks the switch on screen without changing its measured size.
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.scale(0.55f * scaleAmount), // Scale down the switch
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = ColorBlue40,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.Gray,
                    uncheckedBorderColor = Color.Gray
                )
            )
        }
    }
}

/**
 * Builds one radio option with its label and keeps no state: selected comes from the caller. The
 * row and the button share onClick, so tapping either the text or the circle triggers the same
 * action.
 */
@Composable
private fun ThemeRadioButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Calculate scale based on device density for responsive sizing
    val oneSdp = 1.sdp
    val density = LocalDensity.current
    // Uses the same sdp-to-dp ratio as SettingItem. With a ratio of 1.2, the radio button is drawn
    // at 0.75 × 1.2 = 0.9 of its default size.
    val scaleAmount = remember(oneSdp, density) {
        with(density) { oneSdp.toPx() / 1.dp.toPx() }
    }

    // The clickable row has no width modifier, so only the button and its text respond to taps,
    // not the space beside them.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.scale(0.75f * scaleAmount),
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.primary
            )
        )
        // Unlike SettingItem, the label size is fixed at 14.ssp instead of being a parameter.
        Text(
            text = text,
            fontSize = 14.ssp,
            fontFamily = FontFamily(Font(R.font.poppins_semibold, FontWeight.SemiBold)),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(start = 6.sdp)
        )
    }
}
