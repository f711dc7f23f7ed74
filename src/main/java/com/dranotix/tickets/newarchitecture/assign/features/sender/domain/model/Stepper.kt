/* Which step of the assign sheet is open; OFF before the sheet has been started. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

enum class Stepper { OFF, STEP1, STEP2, STEP3 }
