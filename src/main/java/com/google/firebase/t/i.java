package com.google.firebase.t;

public interface i {
    String a();
}
