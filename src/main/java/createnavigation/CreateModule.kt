package createnavigation

import app.analytics.Logger
import creator.CreatorViewModel
import groups.GroupsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The create hub's, the story creator's and the group screens' view models, which their screens ask Koin for and which
 * no module of the first commit registers.
 */
val CreateModule = module {
    viewModel { CreateNavigationViewModel(get()) }
    viewModel { GroupsViewModel(get(), get(), get()) }
    viewModel { CreatorViewModel(get(), get(), get(), Logger()) }
}
