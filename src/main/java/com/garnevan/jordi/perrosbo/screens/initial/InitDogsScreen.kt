/*
 * Builds the start screen: a Scaffold whose body stacks three rows of rounded option buttons and
 * whose bottom bar holds three icon items. Every button and bar item only forwards its tap to a
 * callback handed in by the caller, so the screen keeps no navigation state of its own. When the
 * screen first enters composition it runs the LanguageChangeManager check once. QuizOptionButton
 * and InitDogsBottomBar are private pieces used only by InitDogsScreen.
 */
package com.garnevan.jordi.perrosbo.screens.initial

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.screens.infos.InfoViewModel
import com.garnevan.jordi.perrosbo.ui.theme.ColorBlue40
import com.garnevan.jordi.perrosbo.utils.LanguageChangeManager
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Each on…Click lambda is called straight from a tap, with no arguments, so the caller decides
 * where each option leads.
 */
@Composable
fun InitDogsScreen(
    onOptFourImagClick: () -> Unit,
    onOptSixImagClick: () -> Unit,
    onOptFourNamesClick: () -> Unit,
    onOptSixNamesClick: () -> Unit,
    onOptSpellsClick: () -> Unit,
    onSettingClick: () -> Unit,
    onInfosClick: () -> Unit,
    infoViewModel: InfoViewModel
 // Inyección del ViewModel
) {

    // The context is read here, during composition, because the LaunchedEffect block runs as a
    // coroutine where LocalContext cannot be read.
    val context = LocalContext.current

    // Keying on Unit makes the check run once when the screen enters composition, not on every
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        LanguageChangeManager.checkAndResetSavedGamesOnLanguageChange(context)
    }

    infoViewModel.copyDataBaseInfos.observeAsState()

    // The Scaffold hands the bottom bar's space to the content through paddingValues, and the
    // Column applies it first so the last row is not drawn under the bar.
    Scaffold(
        topBar = {},
        bottomBar = {
            InitDogsBottomBar(
                onSettingClick = onSettingClick,
                onInfosClick = onInfosClick
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 12.sdp, vertical = 8.sdp),
            verticalArrangement = Arrangement.spacedBy(12.sdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both buttons carry weight(1f), so they split the width left after the 12.sdp spacer
            // equally. For example, 300 units of row width gives each button (300 − 12) / 2 = 144.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                //4 Images
                QuizOptionButton(
                    painter = painterResource (R.drawable.ic_pets_24px),
                    text = stringResource(R.string._4_images),
                    modifier = Modifier.weight(1f),
                    onClick = onOptFourImagClick
                )

                Spacer(modifier = Modifier.width(12.sdp))
                //6 Images
                QuizOptionButton(
                    painter = painterResource(R.drawable.ic_pets_24px),
                    text = stringResource(R.string._6_images),
                    modifier = Modifier.weight(1f),
                    onClick = onOptSixImagClick
                )
            }
            // The name buttons pass a 24.sdp icon with a 6.sdp gap instead of the defaults of
            // 20.sdp and 8.sdp, so their icon is larger and the gap smaller.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                //4 Names
                QuizOptionButton(
                    painter = painterResource (R.drawable.ic_match_case),
                    text = stringResource(R.string._4_names),
                    modifier = Modifier.weight(1f),
                    imageSize = 24.sdp,
                    paddingEndIcon = 6.sdp,
                    onClick = onOptFourNamesClick
                )

                Spacer(modifier = Modifier.width(12.sdp))
                //6 Names
                QuizOptionButton(
                    painter = painterResource(R.drawable.ic_match_case),
                    text = stringResource(R.string._6_names),
                    modifier = Modifier.weight(1f),
                    imageSize = 24.sdp,
                    paddingEndIcon = 6.sdp,
                    onClick = onOptSixNamesClick
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                //Spells
                QuizOptionButton(
                    painter = painterResource (R.drawable.ic_spellcheck_24px),
                    text = stringResource(R.string.spell),
                    modifier = Modifier.weight(1f),
                    onClick = onOptSpellsClick
                )

                // The next weighted Spacer takes the empty second half of the row. This keeps the
                // single Spells button the same width as the buttons above instead of stretching
                // across the whole row.
                Spacer(modifier = Modifier.width(12.sdp))
                // Columna vacía para mantener el equilibrio
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
/**
 * The caller's modifier comes first in the chain so its weight sets the slot. fillMaxWidth then
 * fills that slot, and the height is fixed at 50.sdp for every option.
 */
@Composable
private fun QuizOptionButton(
    painter: Painter,
    text: String,
    modifier: Modifier = Modifier,
    imageSize: Dp = 20.sdp,
    paddingEndIcon: Dp = 8.sdp,
    tintIcon: Color = ColorBlue40,
    onClick: () -> Unit = {},
) {
    // RoundedCornerShape(50) is a percentage, so the corner radius is half the 50.sdp height and
    // both ends become fully round.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(50.sdp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.sdp, pressedElevation = 4.sdp),
        border = BorderStroke(1.sdp, Color.Gray.copy(alpha = 0.2f)),
        contentPadding = PaddingValues(start = 12.sdp, end = 8.sdp)
    ) {
        // Arrangement.Start keeps the icon and label left-aligned inside the full-width row, so
        // icons line up in a column across buttons whatever the label length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // FillBounds stretches the painter to exactly imageSize on both axes, and the tint
            // recolours it to tintIcon. Every button reuses the same contentDescription string.
            Image(
                painter = painter,
                contentDescription = stringResource(R.string.icon_images),
                modifier = Modifier.padding(end = paddingEndIcon).size(imageSize),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(tintIcon),
            )
            // With one line, no soft wrap and ellipsis, a long label is cut off with "…" rather
            // than growing past the button's fixed 50.sdp height.
            Text(
                text = text,
                fontSize = 12.ssp,
                fontFamily = FontFamily(
                    Font(R.font.poppins_semibold, FontWeight.SemiBold)
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false
            )
        }
    }
}

/**
 * Draws the three-item navigation bar and maps each item's index to a callback.
 */
@Composable
private fun InitDogsBottomBar(
    onSettingClick: () -> Unit,
    onInfosClick: () -> Unit,
) {
    // Index into items and icons below: 0 is Home, 1 triggers onInfosClick, 2 triggers
    // onSettingClick, on the tap itself. Home stays the selected item on this screen.
    val selectedItem by remember { mutableIntStateOf(0) }
    // These labels serve only as the icons' contentDescription. Their order must match the icons
    // list and the index branches in onClick below.
    val items = listOf("Home", "Search", "Settings")
    val icons = listOf(
        painterResource(R.drawable.ic_home_24px),
        painterResource(R.drawable.ic_search_24),
        painterResource(R.drawable.ic_settings_24px),
    )
    // With indicatorColor set to transparent, the selected item shows only by its onSurface icon
    // colour against the gray of the others.
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = Color.Gray,
    ) {
        items.forEachIndexed { index, item ->
            NavigationBarItem(
                selected = selectedItem == index,
                onClick = {
                    when (index) {
                        // Index 0 has no branch in this when, so tapping Home does nothing.
                        1 -> onInfosClick()
                        2 -> onSettingClick()
                    }
                },
                icon = {
                    Icon(
                        painter = icons[index],
                        contentDescription = item,
                        modifier = Modifier.size(24.sdp)
                    )
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.onSurface,
                    indicatorColor = Color.Transparent,
                    unselectedIconColor = Color.Gray,
                )
            )
        }
    }
}
