package createnavigation

import groups.GroupsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The create hub's and the group screens' view models, which their screens ask Koin for and which
 * no module of the first commit registers.
 */
val CreateModule = module {
    viewModel { CreateNavigationViewModel(get()) }
    viewModel { GroupsViewModel(get(), get(), get()) }
}
