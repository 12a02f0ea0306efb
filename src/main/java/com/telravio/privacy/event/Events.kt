/*
 * Only NoiseDataEvent carries a value, its changed flag; the others are bare markers.
 */
package com.telravio.privacy.event

// EventBus messages.
class AddAdStartFeed

class RemoveAdStartFeed

class ChangeWaveEvent

class EquityGetEvent

class NoiseDataEvent(val changed: Boolean)
