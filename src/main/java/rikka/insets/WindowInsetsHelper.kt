package rikka.insets
