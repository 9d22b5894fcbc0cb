/*
 * Shows a searchable list of dog entries taken from a view model's LiveData and reports a tapped
 * entry's fields through a callback. The search text is held as state in InfoRecyclerScreen and
 * passed down through InfosTopBar to CustomAppBar, which send edits and clears back up through
 * lambdas. The visible list is recomputed from the raw list and the query, keeping dogs whose
 * normalized name starts with the normalized query. Each row resolves its picture from a drawable
 * name, and every change of the query scrolls the list back to its first item.
 */
package com.garnevan.jordi.perrosbo.screens.infos

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.DogsModel
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Hosts the screen and owns all mutable state; child composables only read the query and report
 * changes, so the filtering and scrolling rules live here alone.
 */
@Composable
fun InfoRecyclerScreen(
    navController: NavController,
    context: Context = LocalContext.current,
    infoRecyclerViewModel: InfoRecyclerViewModel,
    onDetailsClick: (String, String, String, String, String, String, String, String, String) -> Unit,

    ) {
    // Kept here, not in the list, so both the query effect and the clear action can scroll the
    // same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Survives recomposition but not configuration changes, since it uses remember rather than
    // rememberSaveable.
    var searchQuery by remember { mutableStateOf("") }
    // Starts as an empty list until the LiveData delivers, so the first frame shows no rows.
    val rawQuestionList by infoRecyclerViewModel.questionListInfos.observeAsState(emptyList())

    // Recomputed only when the raw list or the query changes; for example, the query "Bó"
    // normalizes to "bo" and keeps a dog named "Boxer" but drops "Labrador".
    val questionList = remember(rawQuestionList, searchQuery) {
        // A query of only spaces counts as blank and returns the whole list unfiltered.
        if (searchQuery.isBlank()) {
            rawQuestionList
        } else {
            val normalizedQuery = searchQuery.normalizeString()
            rawQuestionList.filter { dog ->
                dog.dog_name.normalizeString().startsWith(normalizedQuery)
            }
        }
    }
    // Runs again after each query change and reads the list filtered for that same query; an empty
    // result skips the scroll, since there is no item 0 to move to.
    LaunchedEffect(searchQuery) {
        if (questionList.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }



    // Clearing sets the query to "" and also scrolls to the top directly, besides the scroll the
    // effect triggers.
    Scaffold(
        topBar = {
            InfosTopBar(
                searchQuery = searchQuery,
                onSearchQueryChange = { searchQuery = it },
                onClearSearch = {
                    searchQuery = ""
                    coroutineScope.launch { listState.scrollToItem(0) }
                },
                onBack = { navController.navigateUp() }
            )
        },
    ) { innerPadding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .imePadding()
                .background(MaterialTheme.colorScheme.surface),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(5.sdp),

            ) {
            // Dog names serve as item keys, so they must be unique within the filtered list,
            // because Compose requires distinct keys in a lazy list.
            items(
                count = questionList.size,
                key = { questionList[it].dog_name })
            {
                // The screen's context is passed down so each row can look up its drawable by
                // name.
                InfoItem(model = questionList[it], context, onDetailsClick)
            }
        }
    }
}

/**
 * Draws one tappable card with the dog's name on the left and its picture, if one is found, on the
 * right.
 */
@Composable
private fun InfoItem(
    model: DogsModel,
    context: Context,
    onDetailsClick: (String, String, String, String, String, String, String, String, String) -> Unit
) {

    // getIdentifier returns 0 when no drawable has that name; the result is remembered per image
    // name, so the lookup is not repeated on every recomposition.
    val imgResId = remember(model.dog_image) {
        context.resources.getIdentifier(
            model.dog_image, "drawable",
            context.packageName
        )
    }

    // The same corner radius is reused for the inner picture card so both cards have matching
    // corners.
    val cardCornerRadius = 12.sdp
    val cardShape = RoundedCornerShape(cardCornerRadius)

    Card(
        shape = cardShape,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.sdp
        ),
        border = BorderStroke(
            width = 1.sdp,
            color = MaterialTheme.colorScheme.outlineVariant
        ),

        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.sdp, top = 4.sdp, end = 8.sdp, bottom = 4.sdp)
            .clickable {
                // The nine values are positional, in the order name, image, origin, female height,
                // female weight, male height, male weight, life and temper; the receiver must read
                // them in that order, and null optional fields arrive as empty strings.
                onDetailsClick(
                    model.dog_name,
                    model.dog_image,
                    model.origin ?: "",
                    model.heightf ?: "",
                    model.weightf ?: "",
                    model.heightm ?: "",
                    model.weightm ?: "",
                    model.life ?: "",
                    model.temper ?: ""
                )
            },

        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 3.sdp, end = 3.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the name all width left over after the picture card, so long names
            // wrap instead of pushing the picture off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.sdp)
            ) {
                Text(
                    text = model.dog_name,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.ssp,
                        fontFamily = FontFamily(
                            Font(R.font.poppins_semibold, weight = FontWeight.SemiBold)
                        ),
                        lineHeight = 20.ssp
                    )
                )

            }
            // A zero id means the drawable name was not found, so a fixed spacer keeps the row
            // height close to rows that show a picture.
            if (imgResId != 0) {
                Card(
                    modifier = Modifier
                        .size(width = 90.sdp, height = 70.sdp)
                        .padding(6.sdp),
                    shape = RoundedCornerShape(cardCornerRadius),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.sdp
                    )
                ) {
                    // Coil loads the resource id, decodes it at 300 by 300 and stretches it with
                    // FillBounds to the card's box, so the aspect ratio is not kept.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imgResId)
                            .crossfade(true)
                            .size(300, 300)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            } else {
                // Spacer per mantener l'alçada
                Spacer(Modifier.size(56.sdp))
            }
        }
    }
}

/**
 * Stateless search field: it shows the query it is given and reports every edit and clear through
 * the callbacks without holding text itself.
 */
@Composable
private fun CustomAppBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onClearSearch: () -> Unit
) {
    val cardCornerRadius = 12.sdp
    val cardShape = RoundedCornerShape(cardCornerRadius)

    // The card is fixed at 42.sdp high, and its padding is applied before the height, so the
    // padding sits outside that height.
    Card(
        shape = cardShape,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.sdp
        ),
        border = BorderStroke(
            width = 1.sdp,
            color = MaterialTheme.colorScheme.outlineVariant
        ),

        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(start = 8.sdp, top = 8.sdp, end = 8.sdp, bottom = 6.sdp)
            .height(42.sdp),

        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )


    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.sdp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Icona
                    Icon(
                        painter = painterResource(R.drawable.ic_search_24),
                        contentDescription = "Search",
                        modifier = Modifier
                            .padding(end = 8.sdp)
                            .size(24.sdp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )

                    // Contenidor del TextField amb alçada fixa
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(43.sdp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The decoration box draws the placeholder only while the query is empty
                        // and always draws the real field after it, so typed text and the cursor
                        // appear over the same spot.
                        BasicTextField(
                            value = searchQuery,
                            onValueChange = onSearchQueryChange,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.sdp, vertical = 1.sdp),
                            textStyle = TextStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 16.ssp
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                            decorationBox = { innerTextField ->
                                if (searchQuery.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.search_text),
                                        color = MaterialTheme.colorScheme.outlineVariant,
                                        fontSize = 16.ssp
                                    )
                                }
                                innerTextField()
                            }
                        )
                    }

                    // The clear button exists only while there is text, so an empty field leaves
                    // the whole width to the input box.
                    if (searchQuery.isNotEmpty()) {
                        IconButton(
                            onClick = { onClearSearch() },
                            modifier = Modifier.size(40.sdp)
                        ) {
                            InfoRecyclerIcons.clearIcon()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks the back and title row above the search card and passes the query and its callbacks
 * straight through to CustomAppBar.
 */
@Composable
private fun InfosTopBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onBack: () -> Unit
) {
    // The status bar padding keeps the back button and title below the system status bar.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding()
            .fillMaxWidth()
    ) {
        // The back button and title are both placed in one Box, so the title is centred on the
        // full width rather than on the space left beside the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.sdp, top = 6.sdp, end = 8.sdp, bottom = 8.sdp),
            contentAlignment = Alignment.TopStart
        ) {
            // Icona de retrocés a l'esquerra
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.CenterStart),
            ) {
                InfoRecyclerIcons.backIcon()
            }

            // Títol centrat
            Text(
                text = stringResource(R.string.explorator_dogs_quiz),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.ssp,
                fontFamily = FontFamily(
                    Font(R.font.poppins_semibold, weight = FontWeight.SemiBold)
                ),
                textAlign = TextAlign.Center
            )
        }
        // The search card sits under the title row, inside the same surface-coloured column.
        CustomAppBar(
            searchQuery = searchQuery,
            onSearchQueryChange = onSearchQueryChange,
            onClearSearch = onClearSearch
        )
    }
}

/**
 * Applied to both the query and each dog name, so matching ignores case and the listed accents on
 * either side; for example, "Bóxer" becomes "boxer". Lowercasing runs first, so upper-case
 * accented letters are lowered before the replacements look for them, and apostrophes are removed
 * so "d'a" compares as "da".
 */
private fun String.normalizeString(): String {
    return this.lowercase(Locale.getDefault())
        .replace("á", "a")
        .replace("é", "e")
        .replace("í", "i")
        .replace("ó", "o")
        .replace("ú", "u")
        .replace("è", "e")
        .replace("ü", "u")
        .replace("'", "")

}
