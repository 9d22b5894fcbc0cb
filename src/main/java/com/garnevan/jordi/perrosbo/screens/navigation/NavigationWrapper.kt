/*
 * Builds the app's whole navigation graph as one NavHost whose destinations are typed route
 * classes, starting at the Initial menu. Each menu choice opens an options screen. That screen's
 * callback pushes the matching game screen with a value carried inside the route, and the game
 * screen reads the value back with toRoute. ViewModels created inside a destination belong to that
 * back stack entry, while the one settingsViewModel passed in is shared by every game screen and
 * the settings screen. The info list passes nine dog fields through the DogDetScreen route to the
 * details screen.
 */
package com.garnevan.jordi.perrosbo.screens.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.garnevan.jordi.perrosbo.data.DogsDAO
import com.garnevan.jordi.perrosbo.data.GenericViewModelFactory
import com.garnevan.jordi.perrosbo.screens.details.DogDetailsScreen
import com.garnevan.jordi.perrosbo.screens.fourimages.FourImagOptScreen
import com.garnevan.jordi.perrosbo.screens.fourimages.FourImagOptStViewModel
import com.garnevan.jordi.perrosbo.screens.fourimages.FourImagScreen
import com.garnevan.jordi.perrosbo.screens.fourimages.FourImagScreenState
import com.garnevan.jordi.perrosbo.screens.fourimages.FourImagScreenViewModel
import com.garnevan.jordi.perrosbo.screens.fourimages.FourImagViewModel
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesOptScreen
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesOptStViewModel
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesScreen
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesScreenState
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesScreenViewModel
import com.garnevan.jordi.perrosbo.screens.fournames.FourNamesViewModel
import com.garnevan.jordi.perrosbo.screens.infos.InfoRecyclerScreen
import com.garnevan.jordi.perrosbo.screens.infos.InfoRecyclerViewModel
import com.garnevan.jordi.perrosbo.screens.infos.InfoViewModel
import com.garnevan.jordi.perrosbo.screens.initial.InitDogsScreen
import com.garnevan.jordi.perrosbo.screens.settings.SettingScreen
import com.garnevan.jordi.perrosbo.screens.settings.SettingsViewModel
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagOptScreen
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagOptStViewModel
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagScreen
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagScreenState
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagScreenViewModel
import com.garnevan.jordi.perrosbo.screens.siximages.SixImagViewModel
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesOptScreen
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesOptStViewModel
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesScreen
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesScreenState
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesScreenViewModel
import com.garnevan.jordi.perrosbo.screens.sixnames.SixNamesViewModel
import com.garnevan.jordi.perrosbo.screens.spells.SpellsOptScreen
import com.garnevan.jordi.perrosbo.screens.spells.SpellsOptStViewModel
import com.garnevan.jordi.perrosbo.screens.spells.SpellsScreen
import com.garnevan.jordi.perrosbo.screens.spells.SpellsScreenState
import com.garnevan.jordi.perrosbo.screens.spells.SpellsScreenViewModel
import com.garnevan.jordi.perrosbo.screens.spells.SpellsViewModel

/**
 * The caller owns settingsViewModel. The same instance reaches the game screens and SettingScreen,
 * so a change made in settings is seen by the games with no other wiring.
 */
@Composable
fun NavigationWrapper(settingsViewModel : SettingsViewModel){

    // The controller is remembered across recompositions and handed to most screens, so they can
    // navigate or pop the back stack themselves, besides using the lambdas given here.
    val controller = rememberNavController()

    // Read when this composable runs. Every GenericViewModelFactory lambda below captures this
    // context and uses it only when its ViewModel is first built.
    val context = LocalContext.current

    // Initial is the start destination, so it is the first entry in the back stack when the host
    // is shown.
    NavHost(navController = controller, startDestination = Initial ){
        composable<Initial> {

            // Inside a composable destination, viewModel uses the back stack entry's store. The
            // factory lambda therefore runs only when no InfoViewModel exists there yet, and
            // recompositions reuse the stored instance until this entry is popped.
            val infoViewModel = viewModel<InfoViewModel>(
            factory = GenericViewModelFactory {
                InfoViewModel(context)
            }
            )

            // These lambdas are positional and must match InitDogsScreen's parameter order: four
            // images, six images, four names, six names, spells, settings, info list. Swapping two
            // would send a button to the wrong route.
            InitDogsScreen({ controller.navigate(OptFourImag)}, { controller.navigate(OptSixImag)},
                { controller.navigate(OptFourNam)},{ controller.navigate(OptSixNam)},
                { controller.navigate(OptSpe)},
                { controller.navigate(SettingsOptions)}, { controller.navigate(InfoRecycler)},
                infoViewModel)

        }

        composable<OptFourImag> {

            val fourImagViewModel = viewModel <FourImagViewModel>(
                factory = GenericViewModelFactory {
                    FourImagViewModel(context)
                }
            )

            // No factory is given, so the library's default factory builds this ViewModel, and the
            // class needs a constructor that factory can call.
            val fourImagOptStViewModel = viewModel <FourImagOptStViewModel> ()

            // The options screen picks the value and calls this lambda. For example, a value v
            // becomes the route FourImagesScreen(v), pushed on top of the options entry, so going
            // back returns to the options screen.
            FourImagOptScreen(controller,{randomOrNewFourImag -> controller.navigate(FourImagesScreen(randomOrNewFourImag))},
                fourImagViewModel, fourImagOptStViewModel)
        }

        composable<FourImagesScreen> {

            val fourIScreenViewModel = viewModel <FourImagScreenViewModel> (
                factory = GenericViewModelFactory {
                    // A fresh DogsDAO is made each time this ViewModel is constructed, not on each
                    // recomposition, because the factory runs only on first creation for this
                    // entry.
                    FourImagScreenViewModel(context, DogsDAO())
                }
            )

            // Each navigation to FourImagesScreen pushes a new entry, so this state and the
            // ViewModel above start fresh for every game opened from the options screen.
            val fourIScreenState = viewModel <FourImagScreenState>()


            // toRoute decodes the arguments stored in this back stack entry, so
            // randomOrNewFourImag is the exact value passed when the route was built in the
            // options callback.
            FourImagScreen( it.toRoute<FourImagesScreen>().randomOrNewFourImag, controller,
                fourImagScreenViewModel = fourIScreenViewModel, fSS = fourIScreenState,
                viewModel = settingsViewModel)

        }

        composable<OptSixImag> {

            val sixImagViewModel = viewModel <SixImagViewModel> (
                factory = GenericViewModelFactory {
                    SixImagViewModel(context)
                }
            )

            val sixImagOptStViewModel = viewModel <SixImagOptStViewModel> ()

            // Same flow as the four-image pair: the value chosen on the options screen travels
            // inside the SixImagesScreen route.
            SixImagOptScreen(controller,{randomOrNewSixImag -> controller.navigate(SixImagesScreen(randomOrNewSixImag))},
                sixImagViewModel, sixImagOptStViewModel)
        }

        composable<SixImagesScreen> {

            val sixIScreenViewModel = viewModel <SixImagScreenViewModel> (
                factory = GenericViewModelFactory {
                    SixImagScreenViewModel(context, DogsDAO())
                }
            )

            val sixIScreenState = viewModel <SixImagScreenState>()


            SixImagScreen( it.toRoute<SixImagesScreen>().randomOrNewSixImag, controller,
                sixImagScreenViewModel = sixIScreenViewModel, sISS = sixIScreenState,
                viewModel = settingsViewModel)

        }

        composable<OptFourNam> {

            val fourNamesViewModel = viewModel <FourNamesViewModel> (
                factory = GenericViewModelFactory {
                    FourNamesViewModel(context)
                }
            )

            val fourNamesOptStViewModel = viewModel <FourNamesOptStViewModel> ()

            // The value given to this lambda becomes the single argument of FourNamScreen, which
            // is read back below.
            FourNamesOptScreen(controller,{randomOrNewFourNam -> controller.navigate(FourNamScreen(randomOrNewFourNam))},
                fourNamesViewModel, fourNamesOptStViewModel)
        }

        composable<FourNamScreen> {

            val fourNScreenViewModel = viewModel <FourNamesScreenViewModel> (
                factory = GenericViewModelFactory {
                    FourNamesScreenViewModel(context, DogsDAO())
                }
            )

            val fourNScreenState = viewModel <FourNamesScreenState>()


            FourNamesScreen( it.toRoute<FourNamScreen>().randomOrNewFourNam, controller,
                fourNamesScreenViewModel = fourNScreenViewModel, fNSS = fourNScreenState,
                viewModel = settingsViewModel)
        }

        composable<OptSixNam> {

            val sixNamesViewModel = viewModel <SixNamesViewModel> (
                factory = GenericViewModelFactory {
                    SixNamesViewModel(context)
                }
            )

            val sixNamesOptStViewModel = viewModel <SixNamesOptStViewModel> ()

            // Pushes SixNamScreen on top of this options entry, carrying the chosen value.
            SixNamesOptScreen(controller,{randomOrNewSixNam -> controller.navigate(SixNamScreen(randomOrNewSixNam))},
                sixNamesViewModel, sixNamesOptStViewModel)

        }

        composable<SixNamScreen> {

            val sixNScreenViewModel = viewModel <SixNamesScreenViewModel> (
                factory = GenericViewModelFactory {
                    SixNamesScreenViewModel(context, DogsDAO())
                }
            )

            val sixNScreenState = viewModel <SixNamesScreenState>()


            // This screen takes its state and settings under the names sixNamesScreenState and
            // settingsViewModel, unlike the other game screens, so the named arguments must follow
            // its own parameter names.
            SixNamesScreen( it.toRoute<SixNamScreen>().randomOrNewSixNam, controller,
                sixNamesScreenViewModel = sixNScreenViewModel, sixNamesScreenState = sixNScreenState,
                settingsViewModel = settingsViewModel)
        }

        composable<OptSpe> {

            val spellsViewModel = viewModel <SpellsViewModel> (
                factory = GenericViewModelFactory {
                    SpellsViewModel(context)
                }
            )

            val spellsOptStViewModel = viewModel <SpellsOptStViewModel> ()

            // The value passed here is stored in SpeScreen and read back under the property name
            // randomOrNewSpe.
            SpellsOptScreen(controller,{randomOrNewSpells -> controller.navigate(SpeScreen(randomOrNewSpells))},
                spellsViewModel, spellsOptStViewModel)

        }

        composable<SpeScreen> {

            val speScreenViewModel = viewModel <SpellsScreenViewModel> (
                factory = GenericViewModelFactory {
                    SpellsScreenViewModel(context, DogsDAO())
                }
            )

            val speScreenState = viewModel <SpellsScreenState>()


            SpellsScreen( it.toRoute<SpeScreen>().randomOrNewSpe, controller,
                spellsScreenViewModel = speScreenViewModel, sGS = speScreenState,
                viewModel = settingsViewModel)

        }

        // The list screen gets its own ViewModel and DAO, separate from those of the game screens,
        // because the store belongs to this entry.
        composable<InfoRecycler> {

            val infoRecyclerViewModel = viewModel <InfoRecyclerViewModel> (
                factory = GenericViewModelFactory {
                    InfoRecyclerViewModel(context, DogsDAO())
                }
            )

            // The trailing lambda receives nine dog fields from the list and copies them in the
            // same order into DogDetScreen. The order must match the route's constructor, and if
            // two fields share a type, swapping them would still compile.
            InfoRecyclerScreen(controller, infoRecyclerViewModel = infoRecyclerViewModel) {nameDog, imageDog, originDog,
                                          heightFDog, weightFDog, heightMDog, weightMDog, lifeDog, temperDog ->
                controller.navigate(DogDetScreen(nameDog,
                    imageDog, originDog,
                    heightFDog, weightFDog, heightMDog, weightMDog,
                    lifeDog, temperDog)) }
        }

        composable<DogDetScreen> {
            // Each field comes from its own toRoute call, which decodes this entry's arguments
            // again. All nine values are the ones built in the InfoRecycler callback above.
            DogDetailsScreen(controller, name = it.toRoute<DogDetScreen>().nameDog,
                image = it.toRoute<DogDetScreen>().imageDog,
                origin = it.toRoute<DogDetScreen>().originDog,
                heightF = it.toRoute<DogDetScreen>().heightFDog,
                weightF = it.toRoute<DogDetScreen>().weightFDog,
                heightM = it.toRoute<DogDetScreen>().heightMDog,
                weightM = it.toRoute<DogDetScreen>().weightMDog,
                life = it.toRoute<DogDetScreen>().lifeDog,
                temper = it.toRoute<DogDetScreen>().temperDog)
        }

        composable <SettingsOptions> {

            // Receives the shared settingsViewModel rather than a per-entry one, which is why
            // settings chosen here reach the game screens.
            SettingScreen(controller, settingsViewModel)
        }
    }
}
