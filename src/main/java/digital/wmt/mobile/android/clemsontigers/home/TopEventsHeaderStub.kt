package digital.wmt.mobile.android.clemsontigers.home

/**
 * Model class for the TopEvents Header.
 * It doesn't provide any data.
 */
class TopEventsHeaderStub
